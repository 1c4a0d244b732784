/*
 * Drives the manager's photo screen end to end. From the enterprise centre, past its guide, it
 * opens 照片管理 and fills three slots through the gallery or camera and crop answers from
 * EnterpriseSteps. It then deletes one photo and reopens the screen to check that the photos left
 * come back from the server. slot finds a child view of one slot by its place in the RecyclerView.
 * upload drives one slot from its upload button to its shown image, so each step starts from the
 * state the step before left.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.manager;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.welmevex.beidou.cars.maintain.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppDriver;
import testsupport.TestServer;

import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.cameraAndCrop;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.centrePastTheGuide;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.galleryAndCrop;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.loaded;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.module;
import static com.cn.welmevex.beidou.cars.maintain.ui.manager.EnterpriseSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The company photos: each slot takes a photo from the camera or the gallery,
 * uploads it and records it; a photo opens in the preview and can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CompanyPhotosTest {

    @Before
    public void reset() throws Exception {
        // This runs before every test together with the camera grant, so each test starts from the
        // same server and permission setup.
        TestServer.reset();
        // The camera is granted here because upload(..., true) taps the camera option, and the
        // test then answers a capture request rather than a permission dialog.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static View slot(Activity photos, int position, int id) {
        // getChildAt counts laid-out child views, not adapter items. A slot that is not laid out
        // gives null here, and the findViewById call then throws.
        return ((RecyclerView) photos.findViewById(R.id.mRecyclerView)).getChildAt(position).findViewById(id);
    }

    private static void upload(AppDriver app, Activity photos, int position, boolean camera) throws Exception {
        slot(photos, position, R.id.tv_photo_upload).performClick();
        // The upload tap opens the chooser as the latest dialog. choose_cam or choose_album
        // decides which request the helper below must answer.
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.choose_cam : R.id.choose_album).performClick();
        if (camera) {
            cameraAndCrop(photos);
        } else {
            galleryAndCrop(photos);
        }
        // A slot counts as filled once rv_img turns visible. Waiting here keeps the next upload
        // from starting while this one is still pending.
        app.waitFor(() -> slot(photos, position, R.id.rv_img).getVisibility() == View.VISIBLE);
    }

    @Test
    public void photosAreTakenOrPickedThenPreviewedAndDeleted() throws Exception {
        AppDriver app = AppDriver.launchSignedIn(AppDriver.MANAGER);
        Activity home = centrePastTheGuide(app);
        // 照片管理 is found by its label text in the centre's module grid.
        module(home, "照片管理").performClick();
        Activity photos = app.follow(ManagerPhotoActivity.class);
        // Waits until the progress dialog closes, so that no slot is tapped before the screen has
        // loaded.
        loaded(app);

        // The second, third and fourth slots, the first left empty.
        upload(app, photos, 1, false);
        upload(app, photos, 2, true);
        upload(app, photos, 3, false);
        // Deleting slot 3 and waiting for its image to go back to GONE leaves photos in slots 1
        // and 2 only.
        slot(photos, 3, R.id.img_delete).performClick();
        app.waitFor(() -> slot(photos, 3, R.id.rv_img).getVisibility() == View.GONE);

        // The server keeps what is left: the screen opened again shows the second and third.
        app.back();
        module(home, "照片管理").performClick();
        Activity again = app.follow(ManagerPhotoActivity.class);
        // The reopened screen loads again, so the test waits on slot 2 before it reads the other
        // slots. Slot 3 staying GONE shows that the delete reached the server.
        app.waitFor(() -> slot(again, 2, R.id.rv_img).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, slot(again, 1, R.id.rv_img).getVisibility());
        assertEquals(View.GONE, slot(again, 3, R.id.rv_img).getVisibility());

        // The preview opens on the photo tapped, counted among the photos there are.
        slot(again, 1, R.id.rv_img).performClick();
        Activity preview = app.follow(PhotoActivity.class);
        // Two photos are left and slot 1 holds the first of them, which gives 1/2 and pager item
        // 0.
        assertEquals("1/2", text(preview, R.id.text_number));
        assertEquals(0, ((ViewPager) preview.findViewById(R.id.mViewPager)).getCurrentItem());
    }
}
