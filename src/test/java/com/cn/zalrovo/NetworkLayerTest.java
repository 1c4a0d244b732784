/*
 * Drives the app's two HTTP client paths against TestServer: okHttpModel, which reports to a
 * NetWorkListener, and CallServer, which reports to an HttpListener through BeanJsonRequest or a
 * NoHttp string request. Each test sends its requests and then blocks in MainThread.waitFor until
 * the recording listeners Heard and HeardBean have been called, and only then asserts on what they
 * captured. The tests show that a reply carrying a 404 code still reaches the success callback on
 * both stacks. They also show that an unreachable server reaches the failure callback, that every
 * callback runs on the main thread, and that files uploaded by either stack can be downloaded
 * again.
 */
package com.cn.zalrovo;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.entity.BaseBean;
import com.cn.entity.CommonalityModel;
import com.lzy.okgo.model.HttpParams;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import testsupport.MainThread;
import testsupport.TestServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Both client stacks against the stand-in server: a good reply, a non-zero code, a server that is
 * down, and an upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkLayerTest {

    /**
     * What okHttpModel told a NetWorkListener.
     */
    static class Heard implements NetWorkListener {
        org.json.JSONObject body;
        int code;
        CommonalityModel model;
        boolean failed;
        /**
         * Starts true and is ANDed on every callback, so one callback off the main thread clears
         * it for good; a listener never called keeps true, which is why the tests also check
         * calls.
         */
        boolean onMainThread = true;
        /**
         * Counts callbacks of every kind; tests wait on it rather than on body because onError and
         * onFail leave body null.
         */
        int calls;

        @Override
        public void onSucceed(org.json.JSONObject response, int code, CommonalityModel models) {
            heard();
            body = response;
            this.code = code;
            model = models;
        }

        @Override
        public void onError(Exception error) {
            heard();
        }

        @Override
        public void onFail() {
            heard();
            failed = true;
        }

        void heard() {
            calls++;
            // Looper.myLooper() is the main looper only when the callback was posted to the main
            // thread.
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        }
    }

    /**
     * What CallServer told an HttpListener.
     */
    static class HeardBean<T> implements HttpListener<T> {
        Response<T> succeeded;
        Response<T> failed;
        int what;
        /**
         * Unlike Heard, this records only the thread of the latest callback, so a listener called
         * twice reports the second call alone.
         */
        boolean onMainThread;

        @Override
        public void onSucceed(int what, Response<T> response) {
            this.what = what;
            succeeded = response;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailed(int what, Response<T> response) {
            this.what = what;
            failed = response;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void resetServer() throws Exception {
        TestServer.reset();
    }

    @Test
    public void okHttpModelHandsEveryReplyToOnSucceedOnTheMainThread() throws Exception {
        Map<String, String> params = okHttpModel.getParams();
        params.put("platform", "android");
        params.put("version", "1");
        Heard version = new Heard();
        okHttpModel.post(HttpApi.POST_VERSION_URL, params, HttpApi.VERSION_ID, version, context);
        Heard maintain = new Heard();
        okHttpModel.get(HttpApi.GET_CUSTOMER_CAR_MAINTAIN_TYPE_URL, okHttpModel.getParams(), 111, maintain, context);
        Heard unknown = new Heard();
        // A path the server does not know; the test expects its 404 to come back through
        // onSucceed, inside the model's status code and error text, rather than through onFail.
        okHttpModel.get(HttpApi.A_LI_ROOT_HOST + "/no/such/path", okHttpModel.getParams(), 7, unknown, context);
        // Each listener should hear exactly once, so the sum reaching 3 means all three replies
        // have arrived.
        MainThread.waitFor(() -> version.calls + maintain.calls + unknown.calls == 3);

        assertEquals(HttpApi.VERSION_ID, version.code);
        assertEquals("0", version.model.getStatusCode());
        assertFalse(version.body.getJSONObject("data").getBoolean("update"));
        // The update link is built from the same base URL the tests read from the app.server
        // system property.
        assertTrue(version.body.getJSONObject("data").getString("android_url").startsWith(System.getProperty("app.server")));
        assertEquals("301", maintain.body.getJSONObject("data").getJSONArray("maintain").getJSONObject(0).getString("id"));
        assertEquals("404", unknown.model.getStatusCode());
        assertTrue(unknown.model.getErrorDesc().contains("/no/such/path"));
        assertTrue(version.onMainThread && maintain.onMainThread && unknown.onMainThread);
    }

    @Test
    public void okHttpModelCallsOnFailWhenTheServerIsDown() throws Exception {
        Heard heard = new Heard();
        // downUrl() is an address where no server answers, so okHttpModel gets no reply at all.
        okHttpModel.post(TestServer.downUrl() + "/version/update", okHttpModel.getParams(), HttpApi.VERSION_ID, heard, context);
        MainThread.waitFor(() -> heard.calls > 0);

        assertTrue(heard.failed && heard.onMainThread);
        // Exactly one callback: onFail alone, with no onError beside it, at the moment the wait
        // ended.
        assertEquals(1, heard.calls);
    }

    @Test
    public void callServerParsesEveryReplyIntoTheBean() throws Exception {
        HeardBean<BaseBean> maintain = new HeardBean<>();
        BeanJsonRequest<BaseBean> request = new BeanJsonRequest<>(HttpApi.GET_CUSTOMER_CAR_MAINTAIN_TYPE_URL, RequestMethod.GET, BaseBean.class);
        request.add("userId", "1");
        request.setCancelSign(this);
        CallServer.getRequestInstance().add(111, request, maintain);
        HeardBean<BaseBean> unknown = new HeardBean<>();
        // A POST with no parameters to an unknown path; like okHttpModel, CallServer should hand
        // the 404 to onSucceed with the code parsed into BaseBean.
        CallServer.getRequestInstance().add(5, new BeanJsonRequest<>(HttpApi.A_LI_ROOT_HOST + "/no/such/path", RequestMethod.POST, BaseBean.class), unknown);
        MainThread.waitFor(() -> maintain.succeeded != null && unknown.succeeded != null);

        assertEquals(111, maintain.what);
        // Code 0 in the parsed bean marks the good reply, while the 404 below lands in the same
        // field.
        assertEquals(0, maintain.succeeded.get().getCode());
        // getData() is turned back into text and parsed again so the list inside it can be counted
        // whatever type the bean gives it.
        JSONObject data = JSON.parseObject(maintain.succeeded.get().getData().toString());
        assertEquals(14, data.getJSONArray("maintain").size());
        assertEquals(404, unknown.succeeded.get().getCode());
        assertTrue(maintain.onMainThread && unknown.onMainThread);
    }

    @Test
    public void callServerCallsOnFailedWithNoReplyWhenTheServerIsDown() throws Exception {
        HeardBean<BaseBean> heard = new HeardBean<>();
        CallServer.getRequestInstance().add(9, new BeanJsonRequest<>(TestServer.downUrl() + "/customer/metadata", RequestMethod.GET, BaseBean.class), heard);
        MainThread.waitFor(() -> heard.failed != null);

        assertEquals(9, heard.what);
        // With no reply there is no body to parse, so the failed response holds null and onSucceed
        // was never called.
        assertNull(heard.failed.get());
        assertNull(heard.succeeded);
        assertTrue(heard.onMainThread);
    }

    @Test
    public void uploadsFromBothStacksAreServedBackUnderStatics() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // Nine bytes that must come back byte for byte from both upload paths.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 13, 10, 45, 45, 0, 1, 2};
        Files.write(photo.toPath(), bytes);
        HttpParams params = okHttpModel.getHttpParams();
        // The file is keyed by its own path in the okHttp form.
        params.put(photo.getPath(), photo);
        Heard heard = new Heard();
        okHttpModel.upload(params, HttpApi.UP_LOAD_IMAGEURL, HttpApi.UP_LOAD_IMAGEURL_ID, heard, context);
        Request<String> request = NoHttp.createStringRequest(HttpApi.UP_LOAD_IMAGEURL, RequestMethod.POST);
        FileBinary binary = new FileBinary(photo);
        request.add(binary.getFileName(), binary);
        request.add("business", "3");
        HeardBean<String> heardString = new HeardBean<>();
        // The same file goes up through the NoHttp stack as a FileBinary under its file name, with
        // one extra form field.
        CallServer.getRequestInstance().uplodFlies(0, request, heardString);
        MainThread.waitFor(() -> heard.calls > 0 && heardString.succeeded != null);

        String okHttpPath = heard.body.getJSONObject("data").getJSONArray("fileList").getJSONObject(0).getString("filePath");
        String noHttpPath = JSON.parseObject(heardString.succeeded.get()).getJSONObject("data")
                .getJSONArray("fileList").getJSONObject(0).getString("filePath");
        // Two uploads of the same file must get different stored paths, or the loop below would
        // check one copy twice.
        assertFalse(okHttpPath.equals(noHttpPath));
        for (String path : Arrays.asList(okHttpPath, noHttpPath)) {
            // Each returned filePath is relative and is read back under the image base URL from
            // Config.getOpenImageApi().
            try (InputStream in = new URL(com.cn.renmeto.Config.getOpenImageApi() + path).openStream()) {
                byte[] served = new byte[64];
                int n = in.read(served);
                // served has room for 64 bytes, more than the nine written; only the n bytes
                // actually read are compared.
                assertArrayEquals(bytes, Arrays.copyOf(served, n));
            }
        }
    }
}
