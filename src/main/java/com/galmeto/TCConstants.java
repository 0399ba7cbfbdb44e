/*
 * Holds shared constants with no behaviour. These are integer codes written mostly in hex whose
 * names carry a decimal number, plain string keys, status values in both String and int form, two
 * feature switches and user-facing Chinese text. Every static final primitive or String set from a
 * constant is inlined into the classes that read it at compile time. So a changed value here only
 * reaches classes that are recompiled. Several groups reuse the same numbers, so mixing groups in
 * one switch or map can collide.
 */
package com.galmeto;

/**
 * 公用常量
 */
public class TCConstants {





    /**
     * String codes; compare with equals, since a code built at runtime is a different String
     * object than this literal.
     */
    public static final String STR_CODE_1000 = "1000";
    public static final String STR_CODE_1001 = "1001";

    /**
     * Written in decimal, while the run continues in hex from CODE_261: 0X105 is 261 and 0X10f is
     * 271.
     */
    public static final int CODE_260 = 260;

    public static final int CODE_261 = 0X105;
    public static final int CODE_262 = 0X106;
    public static final int CODE_263 = 0X107;
    public static final int CODE_264 = 0X108;
    public static final int CODE_265 = 0X109;
    public static final int CODE_266 = 0X10a;
    public static final int CODE_267 = 0X10b;
    public static final int CODE_268 = 0X10c;
    public static final int CODE_269 = 0X10d;
    public static final int CODE_270 = 0X10e;
    public static final int CODE_271 = 0X10f;


    /**
     * The CODE_ run jumps from 271 to 275. 0X113 to 0X117 are 275 to 279, the same values as
     * TYPE_275 to TYPE_279, and duplicate case labels in one switch do not compile.
     */
    public static final int CODE_275 = 0X113;
    public static final int CODE_276 = 0X114;
    public static final int CODE_277 = 0X115;
    public static final int CODE_278 = 0X116;
    public static final int CODE_279 = 0X117;
    /**
     * 0XEA64 and 0XEA65 evaluate to 60004 and 60005, and these numbers are what any comparison
     * sees.
     */
    public static final int CODE_60004 = 0XEA64;
    public static final int CODE_60005 = 0XEA65;

    /**
     * 0X118 is 280, equal to TYPE_280.
     */
    public static final int CODE_280 = 0X118;

    public static final int CODE_281 = 0X119;
    public static final int CODE_282 = 0X11a;
    /**
     * 0X4E20 is 20000, declared between the 282 and 283 codes.
     */
    public static final int CODE_20000 = 0X4E20;
    public static final int CODE_283 = 0X11b;
    public static final String ACTIVITY_RESULT_KEY = "activity_result";
    /**
     * Small values 9 to 13; CODE_1, CODE_2 and CODE_6 to CODE_8 further down fill in lower
     * numbers.
     */
    public static final int CODE_9 = 0X9;
    public static final int CODE_10 = 0XA;
    public static final int CODE_11 = 0XB;
    public static final int CODE_12 = 0XC;
    public static final int CODE_13 = 0XD;
    /**
     * Short lowercase keys; String.equals is case-sensitive, so a lookup must use exactly these
     * strings.
     */
    public static final String SC_KEY = "sc";
    public static final String LWL_KEY = "lwl";
    public static final String GRZX_KEY = "grzx";
    public static final String GZSJ_KEY = "gzsj";
    public static final String SH_KEY = "sh";
    public static final String RYTX_KEY = "rytx";
    public static final String LWLYEBZ_KEY = "lwlyebz";
    public static final String ZWW_KEY = "zww";
    public static final String XB_KEY = "xb";
    public static final String SG_KEY = "sg";
    public static final String FSHB_KEY = "fshb";

    /**
     * A compile-time constant, so reads of it are inlined and code guarded by it can be left out
     * by the compiler; changing it means recompiling every reader.
     */
    public static final boolean FEATURE_ENABLED = true;

    /**
     * Plain decimal; 0X186AC below is 100012.
     */
    public static final int CODE_10001 = 10001;
    public static final int CODE_10002 = 10002;
    public static final int CODE_10003 = 10003;
    public static final int CODE_10004 = 10004;
    public static final int CODE_10005 = 10005;
    public static final int CODE_10006 = 10006;
    /**
     * CODE_1 and CODE_2 hold 1 and 2, the same as STATUS_1 and STATUS_2.
     */
    public static final int CODE_100012 = 0X186AC;
    public static final int CODE_1 = 0X01;
    public static final int CODE_2 = 0X02;
    /**
     * 0x13EC to 0x13F7 are 5100 to 5111, matching their names, though declared out of numeric
     * order.
     */
    public static final int CODE_5100 = 0x13EC;
    public static final int CODE_5101 = 0x13ED;
    public static final int CODE_5103 = 0x13EF;
    public static final int CODE_5107 = 0x13F3;
    public static final int CODE_5109 = 0x13F5;
    public static final int CODE_5106 = 0x13F2;
    public static final int CODE_5108 = 0x13F4;
    public static final int CODE_5111 = 0x13F7;
    /**
     * 0x14B4 to 0x14C1 are 5300 to 5313, matching their names.
     */
    public static final int CODE_5300 = 0x14B4;
    public static final int CODE_5301 = 0x14B5;
    public static final int CODE_5303 = 0x14b7;
    public static final int CODE_5306 = 0x14ba;
    public static final int CODE_5311 = 0x14BF;
    public static final int CODE_5313 = 0x14C1;
    public static final int CODE_5309 = 0x14BD;
    public static final int CODE_5312 = 0x14C0;
    /**
     * 0x1519 and 0x151A evaluate to 5401 and 5402.
     */
    public static final int CODE_5401 = 0x1519;
    public static final int CODE_5402 = 0x151A;
    /**
     * SUB_CODE_257, EXTRA_SUB_CODE_257 and TYPE_257 are all 0x101 = 257. SUB_CODE_256 equals
     * CODE_256 (0X100). SUB_CODE_255 is 0xff = 255.
     */
    public static final int SUB_CODE_257 = 0x101;
    public static final int SUB_CODE_258 = 0x102;
    public static final int SUB_CODE_255 = 0xff;
    public static final int SUB_CODE_256 = 0x100;
    public static final int EXTRA_SUB_CODE_257 = 0x101;
    public static final int CODE_6 = 0x6;
    public static final int CODE_7 = 0x7;
    public static final int CODE_8 = 0x8;


    /**
     * String keys; each value must be written and read with the same constant, since values such
     * as From_FRAGMENT_NAME mix case.
     */
    public static final String IS_SHOW_KEY = "isShow";
    public static final String FROM_FRAGMENT_NAME_KEY = "From_FRAGMENT_NAME";
    public static final String IS_LIVER_KEY = "IS_LIVER";
    public static final String IS_SHOW_BACKPACK_KEY = "IS_SHOW_BACKPACK";
    public static final String ORDER_NUM_KEY = "order_num";
    public static final String GIFT_MEMBERS_KEY = "gift_members";
    public static final String ROOM_TYPE_KEY = "ROOM_TYPE";
    public static final String BACK_GIFT_ID_KEY = "BACK_GIFTID";
    public static final String GIFT_GIFT_ID_KEY = "GIFT_GIFT_ID";
    public static final String GIFT_INIT_TAB_KEY = "GIFT_INIT_TAB";
    public static final String GIFT_RECEIVE_ID_KEY = "GIFT_RECEIVE_ID";
    public static final String FRAGMENT_DATA_KEY = "fragmentData";
    public static final String FRAGMENT_TYPE_KEY = "fragmentType";
    public static final String LIVER_ID_KEY = "LIVER_ID";
    public static final String FIRST_CHARGE_URL_KEY = "FIRST_CHARGE_URL";
    public static final String AUID_KEY = "auid";
    public static final String LOGIN_DATA_KEY = "loginData";
    public static final String APP_NAME_KEY = "qiyu";
    public static final String CHAT_ROOM_MSG_KEY = "chatRoomMsg";
    public static final String ENTEN_MODEL_KEY = "entenModel";
    public static final String ROOM_LIST_KEY = "roomList";
    public static final String CHAT_AV_ROOM_ID_KEY = "chatAvRoomId";
    public static final String CAMERA_KEY = "camera";
    public static final String UPAPK_KEY = "upapk";
    public static final String APP_HTTP_KEY = "qiyuhttp";
    public static final String SYSTEM_MSG_KEY = "systemMsg";
    public static final String CHAT_LIST_KEY = "chatlist";
    /**
     * 0X15F93 and the values after it are 90003 to 90019 as named, declared out of order.
     */
    public static final int CODE_90003 = 0X15F93;
    public static final int CODE_90004 = 0X15F94;
    public static final int CODE_90017 = 0X15FA1;
    public static final int CODE_90005 = 0X15F95;
    public static final int CODE_90007 = 0X15F97;
    public static final int CODE_90008 = 0X15F98;
    public static final int CODE_90009 = 0X15F99;
    public static final int CODE_90010 = 0X15F9A;
    public static final int CODE_90011 = 0X15F9B;
    public static final int CODE_90006 = 0X15F96;
    public static final int CODE_90018 = 0X15FA2;
    public static final int CODE_90019 = 0X15FA3;
    /**
     * Leading zeros in hex do not change the value: these are 10010, 6013, 10015 and 1002; 0X4F1
     * is 1265 and 0X100 is 256.
     */
    public static final int CODE_10010 = 0X0000271A;
    public static final int CODE_6013 = 0X0000177D;

    public static final int CODE_10015 = 0X0000271F;
    public static final int CODE_1002 = 0X000003EA;
    public static final int CODE_1265 = 0X4F1;
    public static final int CODE_256 = 0X100;

    /**
     * String statuses "0" to "3". STATUS_0 to STATUS_4 below are ints, and a String "1" never
     * equals the int 1 without parsing; only the int set has 4.
     */
    public static final String STATUS_0_KEY = "0";
    public static final String STATUS_1_KEY = "1";
    public static final String STATUS_2_KEY = "2";
    public static final String STATUS_3_KEY = "3";
    public static final String USER_INFO_KEY = "userinfo";
    public static final String MSG_BANNER_KEY = "msgBanner";
    public static final String USER_AVATAR_KEY = "USER_AVATAR";
    public static final String NICK_NAME_KEY = "NICK_NAME";
    public static final String SHOW_DIALOG_KEY = "showDialog";

    /**
     * 0X116 to 0X130 are 278 to 304. The run skips 295, so 0X127 has no name here.
     */
    public static final int TYPE_278 = 0X116;
    public static final int TYPE_279 = 0X117;
    public static final int TYPE_280 = 0X118;
    public static final int TYPE_281 = 0X119;
    public static final int TYPE_282 = 0X11A;
    public static final int TYPE_283 = 0X11B;
    public static final int TYPE_284 = 0X11C;
    public static final int TYPE_285 = 0X11D;
    public static final int TYPE_286 = 0X11E;
    public static final int TYPE_287 = 0X11F;
    public static final int TYPE_288 = 0X120;
    public static final int TYPE_289 = 0X121;
    public static final int TYPE_290 = 0X122;
    public static final int TYPE_291 = 0X123;
    public static final int TYPE_292 = 0X124;
    public static final int TYPE_293 = 0X125;
    public static final int TYPE_294 = 0X126;
    public static final int TYPE_296 = 0X128;
    public static final int TYPE_297 = 0X129;
    public static final int TYPE_298 = 0X12A;
    public static final int TYPE_299 = 0X12B;
    public static final int TYPE_300 = 0X12C;
    public static final int TYPE_301 = 0X12D;
    public static final int TYPE_302 = 0X12E;
    public static final int TYPE_303 = 0X12F;
    public static final int TYPE_304 = 0X130;

    /**
     * String keys, matched exactly as written.
     */
    public static final String GIFT_SHOW_MEMBERS_KEY = "giftShowMembers";
    public static final String SELECT_BACKPACK_KEY = "selectBackpack";
    public static final String MULTI_CLICK_KEY = "MULTI_CLICK";
    public static final String GIFT_DATA_KEY = "GIFT_DATA";

    /**
     * Not final, so it is not inlined: every reader sees the current value, and any code in the
     * process can change it at runtime.
     */
    public static boolean enabled = true;


    /**
     * 0X101 to 0X115 are 257 to 277. Together with the groups above and below, the TYPE_ names
     * cover 257 to 315 apart from 295.
     */
    public static final int TYPE_257 = 0X101;
    public static final int TYPE_258 = 0X102;
    public static final int TYPE_259 = 0X103;
    public static final int TYPE_260 = 0X104;
    public static final int TYPE_261 = 0X105;
    public static final int TYPE_262 = 0X106;
    public static final int TYPE_263 = 0X107;
    public static final int TYPE_264 = 0X108;
    public static final int TYPE_265 = 0X109;
    public static final int TYPE_266 = 0X10A;
    public static final int TYPE_267 = 0X10B;
    public static final int TYPE_268 = 0X10C;
    public static final int TYPE_269 = 0X10D;
    public static final int TYPE_270 = 0X10E;
    public static final int TYPE_271 = 0X10F;
    public static final int TYPE_272 = 0X110;
    public static final int TYPE_273 = 0X111;
    public static final int TYPE_274 = 0X112;
    public static final int TYPE_275 = 0X113;
    public static final int TYPE_276 = 0X114;
    public static final int TYPE_277 = 0X115;


    /**
     * Differs from WORD_MASK_KEY below only by the file_ prefix; the two keys never match each
     * other.
     */
    public static final String FILE_WORD_MASK_KEY = "file_word_mask";


    /**
     * 0X131 to 0X13B are 305 to 315.
     */
    public static final int TYPE_305 = 0X131;
    public static final int TYPE_306 = 0X132;
    public static final int TYPE_307 = 0X133;
    public static final int TYPE_308 = 0X134;
    public static final int TYPE_309 = 0X135;
    public static final int TYPE_310 = 0X136;
    public static final int TYPE_311 = 0X137;
    public static final int TYPE_312 = 0X138;
    public static final int TYPE_313 = 0X139;
    public static final int TYPE_314 = 0X13A;
    public static final int TYPE_315 = 0X13B;




    /**
     * Private, so only this class can read it; it holds 0X103, the same as TYPE_259.
     */
    private static final int PRIVATE_TYPE_259 = 0X103;


    public static final String WORD_MASK_KEY = "word_mask";

    /**
     * A custom-scheme URI with scheme signal, host adventure and path /exitApp.
     */
    public static final String EXIT_APP_URL = "signal://adventure/exitApp";



    /**
     * User-facing Chinese text shown as is. MSG_JOIN_ROOM_FAILED and MSG_STREAM_PLAY_FAILED end in
     * Error:, so detail is appended after them.
     */
    public static final String MSG_LIVE_ENDED_JOIN_FAILED = "直播已结束，加入失败";
    public static final String MSG_JOIN_ROOM_FAILED = "加入房间失败，Error:";
    public static final String MSG_LIVE_ENDED = "直播已结束";
    public static final String MSG_NOT_TENCENT_CLOUD_URL = "非腾讯云链接，若要放开限制请联系腾讯云商务团队";
    public static final String MSG_STREAM_PLAY_FAILED = "视频流播放失败，Error:";
    public static final String MSG_CONFIRM_EXIT_LIVE = "当前正在直播，是否退出直播？";

    // 消息
    public static final String MSG_LEFT = "离开了";
    /**
     * Fragments that start with a verb and have no subject, so they read as whole sentences only
     * once a name is put in front.
     */
    public static final String MSG_LIT_UP_ROOM = "点亮了直播间";
    public static final String MSG_ENTERED_ROOM = "进入了直播间";
    public static final String MSG_FOLLOWED_HOST = "关注了主播";
    public static final String MSG_SHARED_HOST = "分享了主播，助力主播攒人气";
    /**
     * Short labels used as text, not as keys.
     */
    public static final String TEXT_ROOM = "房间";
    public static final String TEXT_BARRAGE = "弹幕";
    public static final String TEXT_WORLD = "世界";
    public static final String TEXT_PORTAL = "传送门";

    /**
     * Int statuses 0 to 4, separate from the String STATUS_ keys above.
     */
    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;






}
