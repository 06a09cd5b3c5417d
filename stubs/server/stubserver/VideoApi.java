// Backend stand-in: the video goods of the 视频 tab.
package stubserver;

class VideoApi {

    static void register(StubServer s) {
        s.route("goods/queryGoodsShopping", req -> s.list("videos"));
    }
}
