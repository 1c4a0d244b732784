package stubserver;

/**
 * One path of the stand-in server: answers a call with a reply.
 */
public interface Route {

    Reply answer(Call call) throws Exception;
}
