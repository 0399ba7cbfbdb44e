/*
 * Holds the web page URLs used across the app in one singleton. Almost every value is a `by lazy`
 * property, so its build function runs only on first read and the result is cached for the life of
 * the process. Environment values read after that first access never reach an already-built URL. A
 * few values are not lazy; they are fixed once or can be reassigned.
 */
package com.galmeto.base.env

/**
 * The JVM initializes this object on first access to any member. That means the eager `STATIC` and
 * `G_URL` concatenations below are evaluated then, so `EnvironmentConfig` must already hold its
 * values at that point.
 */
object WebUrlConfig {
    /**
     * With the default synchronized `lazy`, `buildWEB_MALL()` runs at most once even under
     * concurrent reads. If it throws, nothing is cached and the next read retries.
     */
    val WEB_MALL by lazy { buildWEB_MALL() }

    // 直播封面规范
    val LIVE_COVER_RULE =
        EnvironmentConfig.STATIC + "/201904/1548317084c90855.jpg"

    val PAY_PAL by lazy { buildPAY_PAL() }

    //支付宝 微信支付接口
    val PAY_SMALL by lazy { buildPAY_SMALL() }

    //支付宝 微信支付接口
    val PAY_SMALL_NEW by lazy { buildPAY_SMALL_NEW() }

    /**
     * Unlike its neighbours, this value is concatenated inline at first read: a host value `X`
     * yields `X/func/smallTypePay`.
     */
    val PAY_YIYUAN_NEW: String by lazy { EnvironmentConfig.HOST_WEB_URL + "/func/smallTypePay" }

    val YIYUAN_PAY by lazy { buildYIYUAN_PAY() }

    //房间密码充值取得支付链接
    val ROOM_PAY by lazy { buildROOM_PAY() }

    //购买粉丝团VIP
    val buyFanGroupVip by lazy { buildBuyFanGroupVip() }

    val rcRules by lazy { buildRcRules() }


    val FLOWER_DRAW by lazy { buildFLOWER_DRAW() }

    /**
     * 红人选秀
     */
    var XUANXIU = EnvironmentConfig.G_URL + "/com-kding-qi-yu-talent-show-v3.0/index.html"

    val SIGN_IN by lazy { buildSIGN_IN() }

    val AUTUMN_CARD by lazy { buildAUTUMN_CARD() }
    val STAR_CARD by lazy { buildSTAR_CARD() }

    val BOOM_LIST by lazy { buildBOOM_LIST() }

    val logout by lazy { buildLogout() }

    /**
     * 贡献值
     */
    val DEVOTE_LIST by lazy { buildDEVOTE_LIST() }

    /**
     * 粉丝团
     */
    val FANS_LIST by lazy { buildFANS_LIST() }

    /**
     * 账号美化
     */
    val BEAUTI_FULLIST by lazy { buildBEAUTI_FULLIST() }

    val SAFENESS_LIST by lazy { buildSAFENESS_LIST() }

    /**
     * VIP
     */
    val VIP_MEMBER by lazy { buildVIP_MEMBER() }

    /**
     * 贵族
     */
    val NOBLE_MEMBER by lazy { buildNOBLE_MEMBER() }

    /**
     * 幸运 Toast
     */
    val LUCKY_TOAST by lazy { buildLUCKY_TOAST() }

    val CASH_OUT by lazy { buildCASH_OUT() }

    val TreasureOfProps by lazy { buildTreasureOfProps() }

    val PONITPAY by lazy { buildPONITPAY() }

    /**
     * 充值会员
     */
    val CHARGE_MEMBER by lazy { buildCHARGE_MEMBER() }

    /**团战规则*/
    val PK_RULE by lazy { buildPK_RULE() }

    /**
     * 分享
     */
    val shareURL by lazy { buildShareURL() }

    /**
     * 分享赚现金
     */
    val shareMaoTai by lazy { buildShareMaoTai() }

    /**
     * Like the other lazy entries, the value is frozen after the first read.
     */
    val RANK_GUILD by lazy { buildRANK_GUILD() }


    /**
     * 新人分享
     */
    val newUserShare by lazy { buildNewUserShare() }

    /**
     * 邀请管家，任命守护
     */
    val inviteButlersIndex by lazy { buildInviteButlersIndex() }

    val GET_COIN by lazy { buildGET_COIN() }


    /**
     * 守护/禁言
     */
    val GuildSilentTalk by lazy { buildGuildSilentTalk() }

    /**
     * 厅主等级
     */
    val GuildLevel by lazy { buildGuildLevel() }

    /**
     * 精英有奖购买
     */
    val jybuy by lazy { buildJybuy() }

    /**
     * 精英有奖说明
     */
    val jyintroduce by lazy { buildJyintroduce() }

    /**
     * 贴心助理
     */
    val txzz by lazy { buildTxzz() }

    val fanGroupRule by lazy { buildFanGroupRule() }

    /**
     * 鲜花兑换规则
     */
    val FLOWER_RULE by lazy { buildFLOWER_RULE() }

    val FLOWER_INVITE by lazy { buildFLOWER_INVITE() }

    /**
     * 鲜花兑换礼物
     */
    val FLOWER_GIFT by lazy { buildFLOWER_GIFT() }

    /**
     * 鲜花日榜
     */
    val FLOWER_LIST by lazy { buildFLOWER_LIST() }

    //港台版用户协议
    val lanprotocolscCh by lazy { buildLanprotocolscCh() }
    /**
     * The `Ch`/`Hk` pairs here and below are separate lazies, so each is built only when its own
     * variant is requested.
     */
    val lanprotocolscHk by lazy { buildLanprotocolscHk() }

    //港台版 隐私协议
    val privacyscCh by lazy { buildPrivacyscCh() }
    val privacyscHk by lazy { buildPrivacyscHk() }
    val Introduced by lazy { buildIntroduced() }
    val MailDesc by lazy { buildMailDesc() }
    val GoldCharge by lazy { buildGoldCharge() } //金币充值
    val RANKINGLIST by lazy { buildRANKINGLIST() }
    val MAOTAI_AWARD by lazy { buildMAOTAI_AWARD() }
    val MAOTAI_EXPLAIN by lazy { buildMAOTAI_EXPLAIN() }
    val MAOTAI_PRODUCE by lazy { buildMAOTAI_PRODUCE() }
    /**
     * The explicit `String` type makes this property non-null, so `buildMAGIC_BOX()` must return a
     * non-null `String`; the same applies to the next two.
     */
    val MAGIC_BOX : String by lazy { buildMAGIC_BOX()}
    val userdiamond : String by lazy { buildUserdiamond()}
    val YUANBAOSTORE : String by lazy { buildYUANBAOSTORE()}

    /**
     * Unlike every other entry this has no builder and stays null until a caller assigns it, so
     * readers must handle null.
     */
    var sanGuo: String? = null

    // The pages' addresses, each under the web host (EnvironmentConfig.HOST_WEB_URL).
    private fun web(path: String) = EnvironmentConfig.HOST_WEB_URL + path
    private fun buildWEB_MALL() = web("/web_mall")
    private fun buildPAY_PAL() = web("/pay_pal")
    private fun buildPAY_SMALL() = web("/pay_small")
    private fun buildPAY_SMALL_NEW() = web("/pay_small_new")
    private fun buildYIYUAN_PAY() = web("/yiyuan_pay")
    private fun buildROOM_PAY() = web("/room_pay")
    private fun buildBuyFanGroupVip() = web("/buyfangroupvip")
    private fun buildRcRules() = web("/rcrules")
    private fun buildFLOWER_DRAW() = web("/flower_draw")
    private fun buildSIGN_IN() = web("/sign_in")
    private fun buildAUTUMN_CARD() = web("/autumn_card")
    private fun buildSTAR_CARD() = web("/star_card")
    private fun buildBOOM_LIST() = web("/boom_list")
    private fun buildLogout() = web("/logout")
    private fun buildDEVOTE_LIST() = web("/devote_list")
    private fun buildFANS_LIST() = web("/fans_list")
    private fun buildBEAUTI_FULLIST() = web("/beauti_fullist")
    private fun buildSAFENESS_LIST() = web("/safeness_list")
    private fun buildVIP_MEMBER() = web("/vip_member")
    private fun buildNOBLE_MEMBER() = web("/noble_member")
    private fun buildLUCKY_TOAST() = web("/lucky_toast")
    private fun buildCASH_OUT() = web("/cash_out")
    private fun buildTreasureOfProps() = web("/treasureofprops")
    private fun buildPONITPAY() = web("/ponitpay")
    private fun buildCHARGE_MEMBER() = web("/charge_member")
    private fun buildPK_RULE() = web("/pk_rule")
    private fun buildShareURL() = web("/shareurl")
    private fun buildShareMaoTai() = web("/sharemaotai")
    private fun buildRANK_GUILD() = web("/rank_guild")
    private fun buildNewUserShare() = web("/newusershare")
    private fun buildInviteButlersIndex() = web("/invitebutlersindex")
    private fun buildGET_COIN() = web("/get_coin")
    private fun buildGuildSilentTalk() = web("/guildsilenttalk")
    private fun buildGuildLevel() = web("/guildlevel")
    private fun buildJybuy() = web("/jybuy")
    private fun buildJyintroduce() = web("/jyintroduce")
    private fun buildTxzz() = web("/txzz")
    private fun buildFanGroupRule() = web("/fangrouprule")
    private fun buildFLOWER_RULE() = web("/flower_rule")
    private fun buildFLOWER_INVITE() = web("/flower_invite")
    private fun buildFLOWER_GIFT() = web("/flower_gift")
    private fun buildFLOWER_LIST() = web("/flower_list")
    private fun buildLanprotocolscCh() = web("/lanprotocolscch")
    private fun buildLanprotocolscHk() = web("/lanprotocolschk")
    private fun buildPrivacyscCh() = web("/privacyscch")
    private fun buildPrivacyscHk() = web("/privacyschk")
    private fun buildIntroduced() = web("/introduced")
    private fun buildMailDesc() = web("/maildesc")
    private fun buildGoldCharge() = web("/goldcharge")
    private fun buildRANKINGLIST() = web("/rankinglist")
    private fun buildMAOTAI_AWARD() = web("/maotai_award")
    private fun buildMAOTAI_EXPLAIN() = web("/maotai_explain")
    private fun buildMAOTAI_PRODUCE() = web("/maotai_produce")
    private fun buildMAGIC_BOX() = web("/magic_box")
    private fun buildUserdiamond() = web("/userdiamond")
    private fun buildYUANBAOSTORE() = web("/yuanbaostore")
}
