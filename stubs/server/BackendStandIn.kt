// Stand-in for the app's backend server, which can't be had (GUIDE item 8): a plain HTTPS server on
// localhost (okhttp's MockWebServer) that answers every endpoint of id.AppApiService with a response
// in its entity class's shape. It keeps accounts, SMS and e-mail codes, sessions and what a
// logged-in user set (profile, e-mail, settings) and hands those values back where a response has
// a field of that name. start() points the app's base-URL setting at it.
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import hd.BaseRetrofitProvider
import id.AppApiService
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT

class BackendStandIn : Dispatcher() {

    class Account(val areaCode: String, val mobile: String, var password: String) {
        val userId: String = UUID.randomUUID().toString()
        /** What the user set through the app, by field name. */
        val fields = JsonObject()
        var failedLogins = 0
        var pendingEmail: String? = null
        /** The code this user hands to friends (invite/invitationcode reads it from fields). */
        val invitationCode: String = userId.filter { it.isLetterOrDigit() }.take(8).uppercase().also { fields.addProperty("invitationCode", it) }
    }

    private class Route(val verb: String, val pattern: Regex, val method: Method)

    private class Answer(val code: Int, val message: String, val data: JsonElement? = null)

    val server = MockWebServer()
    val accounts = ConcurrentHashMap<String, Account>()
    private val sessions = ConcurrentHashMap<String, Account>()
    private val smsCodes = ConcurrentHashMap<String, String>()
    private val emailCodes = ConcurrentHashMap<String, String>()
    /** WeChat access tokens handed out, with the WeChat user (openid) each stands for. */
    private val wxTokens = ConcurrentHashMap<String, String>()
    /** Bank customers by the user name the bank app signs them in with, and the mobile of their account here. */
    val bankUsers = ConcurrentHashMap<String, String>()
    private val gson = Gson()
    private val routes: List<Route> = AppApiService::class.java.methods.mapNotNull { route(it) }

    /** The eID invitation keys the operator issued, each with the membership code and level it gives. */
    val eidInvitations = ConcurrentHashMap<String, Pair<String, Int>>()

    /** What the operator published (articles, activities, banners...), by field name; answers carry it where a field has that name,
     *  and a field named after a call (e.g. queryHealthHistorySteps) is that call's whole data. */
    val published = JsonObject()

    /** Friendships (either way round) and friend requests (from, to) between accounts; a row gives nickname (else mobile) and a uid from userId. */
    val friends: MutableSet<Pair<Account, Account>> = ConcurrentHashMap.newKeySet()
    val friendApplies: MutableSet<Pair<Account, Account>> = ConcurrentHashMap.newKeySet()
    fun uid(account: Account) = account.userId.hashCode() and Int.MAX_VALUE
    private fun friendRow(a: Account) = gson.toJsonTree(mapOf("uid" to uid(a), "mobile" to a.mobile, "avatar" to "0", "avatarUrl" to "", "createTime" to "",
        "nickname" to (a.fields.get("nickname")?.asString ?: a.mobile)))

    /** Health quizzes the operator published, by id. */
    val quizzes = ConcurrentHashMap<Int, JsonObject>()

    /** Sign-ons from the bank app that have no account here yet: request id → the bank's mobile for the user. */
    private val daascRequests = ConcurrentHashMap<String, String>()

    /** Starts the server and points the app's base URL at it; returns that URL. */
    fun start(): String {
        val held = HeldCertificate.decode(STAND_IN_CERTIFICATE)
        val certificates = HandshakeCertificates.Builder().heldCertificate(held).build()
        server.useHttps(certificates.sslSocketFactory(), false)
        server.dispatcher = this
        server.start()
        val url = server.url("/").toString()
        System.setProperty(BaseRetrofitProvider.BASE_URL_SETTING, url)
        return url
    }

    fun stop() = server.shutdown()

    /** Opens a session for the account, as a login through the app does; returns its token. */
    fun signIn(account: Account): String = UUID.randomUUID().toString().replace("-", "").also { sessions[it] = account }

    /** The SMS code last sent to a phone number (what the user reads on the phone). */
    fun smsCodeFor(mobile: String): String? = smsCodes[mobile]

    /** The code last mailed to an e-mail address. */
    fun emailCodeFor(email: String): String? = emailCodes[email]

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.removePrefix("/")
        val route = routes.firstOrNull { it.verb == request.method && it.pattern.matches(path) }
            ?: return MockResponse().setResponseCode(404)
        val text = request.body.readUtf8()
        val body: JsonElement = if (text.isBlank()) JsonNull.INSTANCE else JsonParser.parseString(text)
        val query = request.requestUrl!!
        val token = request.getHeader("token")
        val account = token?.let { sessions[it] }
        // A token that no session holds (logged out, or from an earlier run) has expired; the calls a
        // signed-out user makes (log in, register, SMS codes, WeChat token, password reset) check none.
        val signedOutCall = route.method.name.startsWith("login") || route.method.name.startsWith("register") || route.method.name in SIGNED_OUT_CALLS
        val answer = if (token != null && account == null && !signedOutCall) Answer(NOT_LOGGED_IN, "Please log in again")
            else answer(route.method, body, { query.queryParameter(it) ?: pathValue(route.method, path, it) }, account)
        val envelope = JsonObject()
        envelope.addProperty("code", answer.code)
        envelope.addProperty("message", answer.message)
        if (answer.code == OK) {
            val values = published.deepCopy().also { v -> account?.fields?.entrySet()?.forEach { v.add(it.key, it.value) } }
            envelope.add("data", answer.data ?: values.get(route.method.name) ?: shape(dataType(route.method), values, 0))
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(envelope))
    }

    private fun answer(method: Method, body: JsonElement, query: (String) -> String?, account: Account?): Answer {
        val req = if (body.isJsonObject) body.asJsonObject else JsonObject()
        fun s(name: String) = req.get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: query(name) ?: ""
        return when (method.name) {
            "sendBindSms" -> {
                val mobile = s("mobile")
                if (!mobile.matches(Regex("\\d{8,11}"))) return Answer(PHONE_FORMAT, "Invalid phone number")
                smsCodes[mobile] = Random.nextInt(100000, 1000000).toString()
                Answer(OK, "SMS sent")
            }
            "validateSmsMessage" ->
                if (smsCodes[s("mobile")] == s("code")) Answer(OK, "OK") else Answer(WRONG_SMS_CODE, "Wrong verification code")
            "registerMobile" -> {
                val mobile = s("mobile")
                when {
                    accounts.containsKey(mobile) -> Answer(ALREADY_REGISTERED, "This number is already registered")
                    smsCodes[mobile] != s("authCode") -> Answer(WRONG_SMS_CODE, "Wrong verification code")
                    else -> {
                        val created = Account(s("areaCode"), mobile, s("passWord"))
                        created.fields.addProperty("mobile", mobile)
                        created.fields.addProperty("areaCode", created.areaCode)
                        if (s("email").isNotEmpty()) created.fields.addProperty("email", s("email"))
                        accounts[mobile] = created
                        smsCodes.remove(mobile)
                        Answer(OK, "Registered", session(created, method).also { it.asJsonObject.addProperty("regIntegral", REGISTER_POINTS.toString()) })
                    }
                }
            }
            "loginWithPhone" -> {
                val found = accounts[s("mobile")] ?: return Answer(NOT_REGISTERED, "This number is not registered")
                when {
                    found.failedLogins >= MAX_FAILED_LOGINS -> Answer(LOCKED, "The account is locked")
                    found.password != s("passWord") -> {
                        found.failedLogins++
                        if (found.failedLogins >= MAX_FAILED_LOGINS) Answer(LOCKED, "The account is locked")
                        else Answer(WRONG_PASSWORD, "Wrong phone number or password")
                    }
                    else -> {
                        found.failedLogins = 0
                        Answer(OK, "OK", session(found, method))
                    }
                }
            }
            "modifyPassword" -> {
                val sms = req.getAsJsonObject("smsLoginModel") ?: JsonObject()
                val mobile = sms.get("mobile")?.asString ?: account?.mobile ?: ""
                val target = accounts[mobile] ?: return Answer(NOT_REGISTERED, "This number is not registered")
                if (smsCodes[mobile] != sms.get("code")?.asString && target.password != s("lastPassWord")) {
                    return Answer(WRONG_SMS_CODE, "Wrong verification code")
                }
                target.password = s("newPassWord")
                target.failedLogins = 0
                Answer(OK, "Password changed")
            }
            "getWeChatAccessToken" -> {
                // The authorisation code stands for one WeChat user; status 1 when an account has that user bound.
                val openid = "wx" + s("code")
                val accessToken = UUID.randomUUID().toString()
                wxTokens[accessToken] = openid
                val bound = accounts.values.any { it.fields.get("openid")?.asString == openid }
                Answer(OK, "OK", gson.toJsonTree(mapOf("access_token" to accessToken, "refresh_token" to UUID.randomUUID().toString(),
                    "openid" to openid, "userStatus" to if (bound) 1 else 0)))
            }
            "loginWithWeChat" -> {
                val openid = wxTokens[s("access_token")] ?: return Answer(NOT_LOGGED_IN, "WeChat authorisation expired")
                val mobile = s("phoneNumber")
                val found = if (mobile.isEmpty()) accounts.values.firstOrNull { it.fields.get("openid")?.asString == openid }
                    ?: return Answer(NOT_REGISTERED, "This WeChat is not bound")
                else {
                    if (smsCodes[mobile] != s("authCode")) return Answer(WRONG_SMS_CODE, "Wrong verification code")
                    smsCodes.remove(mobile)
                    accounts.getOrPut(mobile) { Account(s("areaCode"), mobile, "").also { it.fields.addProperty("mobile", mobile) } }
                }
                found.fields.addProperty("openid", openid)
                Answer(OK, "OK", session(found, method))
            }
            "loginByDaasc" -> {
                // A bank customer with an account here is signed in; one without gets a request id to register with.
                val found = bankUsers[s("authCode")]?.let { accounts[it] }
                if (found == null) {
                    val requestId = UUID.randomUUID().toString()
                    val values = JsonObject().apply { addProperty("requestId", requestId) }
                    // the bank's record of the user's mobile, which the register form shows
                    bankUsers[s("authCode")]?.let { mobile ->
                        daascRequests[requestId] = mobile
                        values.add("pib", JsonObject().apply { add("pIBMobileInfoVo", JsonObject().apply {
                            addProperty("areaCode", "852"); addProperty("mobileNum", mobile); addProperty("maskMobileNum", "****" + mobile.takeLast(4))
                        }) })
                    }
                    return Answer(OK, "OK", shape(dataType(method), values, 0))
                }
                Answer(OK, "OK", session(found, method))
            }
            "registerByDaasc" -> {
                val requestId = s("requestId")
                if (!daascRequests.containsKey(requestId)) return Answer(NOT_LOGGED_IN, "Please sign in with the bank app again")
                val mobile = s("mobile")
                if (accounts.containsKey(mobile)) return Answer(ALREADY_REGISTERED, "This number is already registered")
                val created = Account(s("areaCode"), mobile, "")
                created.fields.addProperty("mobile", mobile)
                created.fields.addProperty("areaCode", created.areaCode)
                accounts[mobile] = created
                daascRequests.remove(requestId)
                Answer(OK, "OK", session(created, method).also { it.asJsonObject.addProperty("regIntegral", REGISTER_POINTS) })
            }
            in CHALLENGE_CALLS -> challenge(method, req, ::s, account)
            "getHealthQuizDesc" -> Answer(OK, "OK", quizDesc(method, s("id"), account))
            "parseEid" -> {
                // result: 0 valid, 3 invalid, 4 empty key (EidParseData's values)
                val key = s("invitationKey")
                val (code, level) = eidInvitations[key] ?: ("" to 0)
                val result = if (key.isEmpty()) 4 else if (code.isEmpty()) 3 else 0
                Answer(OK, "OK", gson.toJsonTree(mapOf("result" to result, "membershipCode" to code, "level" to level)))
            }
            "getFriendList", "getFriendApplies", "getFriendContacts" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                val rows = when (method.name) {
                    "getFriendList" -> friends.mapNotNull { (a, b) -> if (a === user) b else if (b === user) a else null }
                    "getFriendApplies" -> friendApplies.filter { it.second === user }.map { it.first }
                    else -> (if (body.isJsonArray) body.asJsonArray.map { it.asString } else emptyList()).mapNotNull { accounts[it] }.filter { it !== user }
                }
                Answer(OK, "OK", JsonArray().apply { rows.distinct().forEach { add(friendRow(it)) } })
            }
            "applyFriend", "acceptFriend" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                val other = accounts[s("mobile")]?.takeIf { uid(it) == s("uid").toIntOrNull() } ?: return Answer(NOT_REGISTERED, "This number is not registered")
                if (method.name == "applyFriend") friendApplies.add(user to other)
                else if (friendApplies.remove(other to user)) friends.add(other to user)
                else return Answer(NOT_REGISTERED, "No such friend request")
                Answer(OK, "OK")
            }
            "logout" -> {
                sessions.values.removeAll { it === account }
                Answer(OK, "OK")
            }
            "getInviteIntegral" -> {
                accounts.values.firstOrNull { it.invitationCode == s("invitationKey") && it !== account }
                    ?: return Answer(INVALID_INVITATION, "Invalid invitation code")
                Answer(OK, "OK", JsonObject().apply { addProperty("flag", true); addProperty("integral", INVITATION_POINTS) })
            }
            "editBodyData" -> {  // a height or weight must be a positive number
                if (listOf("height", "weight").any { req.has(it) && (s(it).toDoubleOrNull() ?: 0.0) <= 0.0 }) return Answer(INVALID_BODY_DATA, "Please enter a valid height or weight")
                account?.let { a -> for ((key, value) in req.entrySet()) if (value.isJsonPrimitive) a.fields.add(key, value) }
                Answer(OK, "OK")
            }
            "sendEmail" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                user.pendingEmail = s("email")
                emailCodes[s("email")] = Random.nextInt(100000, 1000000).toString()
                Answer(OK, "E-mail sent")
            }
            "bindEmail" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                val email = user.pendingEmail
                if (email == null || emailCodes[email] != s("code")) return Answer(WRONG_SMS_CODE, "Wrong verification code")
                user.fields.addProperty("email", email)
                Answer(OK, "E-mail bound")
            }
            // Articles and videos (jobs 37-42): a list is what the operator published under the call's name
            // (a user's own topics once chosen, kept in the order sent); an article list holds the published
            // "articles" of the topic asked for; a detail is the published article or video with that id;
            // the partner app's config is published under its call's name too.
            "searchTopics", "searchAllTopics", "batchUpdateMyTopics", "queryArticleList", "getVideoList", "getArticleCollectionDetail", "getVideoDetail", "getPackageConfig" -> {
                fun item(id: String, e: JsonElement): JsonObject? = when {
                    e.isJsonObject -> e.asJsonObject.takeIf { it.get("id")?.takeIf { v -> v.isJsonPrimitive }?.asString == id }
                        ?: e.asJsonObject.entrySet().firstNotNullOfOrNull { item(id, it.value) }
                    e.isJsonArray -> e.asJsonArray.firstNotNullOfOrNull { item(id, it) }
                    else -> null
                }
                val type = dataType(method)
                val element = ((type as? ParameterizedType)?.actualTypeArguments?.firstOrNull()).let { (it as? WildcardType)?.upperBounds?.first() ?: it }
                fun listed(items: JsonElement?) = JsonArray().also { list -> (items as? JsonArray)?.forEach { list.add(shape(element, it.asJsonObject, 1)) } }
                when (method.name) {
                    "searchTopics" -> Answer(OK, "OK", listed(account?.fields?.get("myTopics") ?: published.get(method.name)))
                    "batchUpdateMyTopics" -> {
                        val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                        user.fields.add("myTopics", JsonArray().also { mine -> req.getAsJsonArray("list")?.forEach { chosen ->
                            item(chosen.asJsonObject.get("id").asString, published.get("searchAllTopics") ?: JsonArray())?.let { t ->
                                mine.add(t.deepCopy().apply { add("topic", t.get("name")); add("listorder", chosen.asJsonObject.get("listorder")) }) } } })
                        Answer(OK, "OK")
                    }
                    "queryArticleList" -> Answer(OK, "OK", shape(type, JsonObject().apply { add("articles", JsonArray().also { a ->
                        published.getAsJsonArray("articles")?.filter { it.asJsonObject.get("topic")?.asString == s("topic") }?.forEach(a::add) }) }, 0))
                    "getArticleCollectionDetail", "getVideoDetail" -> Answer(OK, "OK", shape(type,
                        published.get(if (method.name == "getVideoDetail") "getVideoList" else "articles")?.let { item(s("id").ifEmpty { s("videoId") }, it) } ?: JsonObject(), 0))
                    "getPackageConfig" -> Answer(OK, "OK", published.get(method.name) ?: JsonPrimitive(""))
                    else -> Answer(OK, "OK", listed(published.get(method.name)))
                }
            }
            // Lucky draw (jobs 43-50): the winning records are those published in "winningRecords" under the draw's id.
            "getWinningRecords" -> Answer(OK, "OK", published.getAsJsonObject("winningRecords")?.get(s("luckyDrawId")) ?: shape(dataType(method), JsonObject(), 0))
            // Job 40: the published articles whose title holds the keyword; finding none is the empty answer (999990).
            "searchArticles" -> {
                val item = (dataType(method) as ParameterizedType).actualTypeArguments[0].let { (it as? WildcardType)?.upperBounds?.first() ?: it }
                val found = published.getAsJsonArray("articles")?.filter { it.asJsonObject.get("title")?.asString?.contains(s("value"), true) == true }.orEmpty()
                if (found.isEmpty()) Answer(NO_DATA, "No data") else Answer(OK, "OK", JsonArray().also { a -> found.forEach { a.add(shape(item, it.asJsonObject, 1)) } })
            }
            // Job 46: the draw's question answered with the option the operator marked ("answer") gives one more draw; the
            // account's copy of the draw (getPrizeDetail) then has the question answered (1) or failed (2).
            "answerLuckyDrawQuestion" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                val draw = (user.fields.get("getPrizeDetail") ?: published.get("getPrizeDetail"))?.deepCopy()?.asJsonObject
                val question = draw?.getAsJsonObject("question")
                if (question?.get("id")?.asString != s("questionId") || question.get("answerState")?.asInt != 3) return Answer(QUESTION_CLOSED, "This question can't be answered now")
                val right = question.get("answer")?.asString == s("optionItem")
                question.addProperty("answerState", if (right) 1 else 2)
                if (right) draw.addProperty("residualCount", draw.get("residualCount").asInt + 1)
                user.fields.add("getPrizeDetail", draw)
                Answer(OK, "OK")
            }
            // Job 51: the stamp cards the operator published in "stampCards" by theme id; the account's copy keeps the
            // prizes it redeemed. A prize is redeemed once, and only when the card has the stamps it needs.
            "getWeldeTorThemeDetail", "getRewardGift" -> {
                val id = s("themeId").ifEmpty { s("id") }
                val card = (account?.fields?.getAsJsonObject("stampCards")?.get(id) ?: published.getAsJsonObject("stampCards")?.get(id))?.deepCopy()?.asJsonObject
                    ?: return Answer(NO_SUCH_THEME, "This stamp card does not exist")
                if (method.name == "getWeldeTorThemeDetail") return Answer(OK, "OK", shape(dataType(method), card, 0))
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                val prize = card.getAsJsonArray("prizeList")?.map { it.asJsonObject }?.firstOrNull { it.get("id")?.asString == s("rewardId") }
                when {
                    prize == null -> Answer(REDEEM_FAILED, "This reward does not exist")
                    prize.get("redeemed")?.asBoolean == true -> Answer(REWARD_CLAIMED, "This reward has been claimed")
                    (card.get("collectedCards")?.asInt ?: 0) < prize.get("cardsRequired").asInt -> Answer(REDEEM_FAILED, "Collect more stamps for this reward")
                    else -> {
                        prize.addProperty("redeemed", true)
                        user.fields.add("stampCards", (user.fields.getAsJsonObject("stampCards") ?: JsonObject()).apply { add(id, card) })
                        Answer(OK, "OK", shape(dataType(method), JsonObject().apply { add("prizeName", prize.get("name")); add("image", prize.get("giftImage")) }, 0))
                    }
                }
            }

            // Membership codes (job 53): one the operator issued (membershipCodes, or an eID invitation's) moves the user to its tier.
            "getTierMembershipCode" -> {
                val code = s("membershipCode")
                val level = membershipCodes[code] ?: eidInvitations.values.firstOrNull { it.first == code }?.second
                    ?: return Answer(MEMBERSHIP_CODE_INCORRECT, "Incorrect membership code")
                val before = account?.fields?.get("level")?.asInt ?: 1
                account?.fields?.addProperty("level", level)
                Answer(OK, "OK", gson.toJsonTree(mapOf("resultCode" to 0, "newTier" to level, "preTier" to before)))
            }
            // My coupons (job 57): those of the status asked for (1 usable, 2 expired, 3 used), published in "tierCoupons" by status.
            "getTierCouponList" -> Answer(OK, "OK", published.getAsJsonObject("tierCoupons")?.get(s("type")) ?: JsonArray())
            // A milestone's coupon bought with points (job 58): the milestone (getMyTier's, by id) must hold that coupon; the account pays its target.
            "receiveTierRewardByPoints" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                val milestone = (user.fields.get("getMyTier") ?: published.get("getMyTier"))?.asJsonObject?.getAsJsonArray("mileStones")?.map { it.asJsonObject }
                    ?.firstOrNull { it.get("id")?.asString == s("id") && it.get("couponId")?.asString == s("myCouponId") } ?: return Answer(NO_SUCH_COUPON, "No such coupon")
                user.fields.addProperty("integral", (user.fields.get("integral")?.asInt ?: 0) - milestone.get("targetIntegral").asInt)
                Answer(OK, "OK", JsonObject().apply { addProperty("membershipCouponId", "my-" + s("myCouponId")) })
            }
            // Membership benefits (job 56): the list published in "discountBenefits" under the type asked for.
            "getNewDiscountBenefits" -> Answer(OK, "OK", published.getAsJsonObject("discountBenefits")?.get(s("type")) ?: JsonNull.INSTANCE)

            // Bank card (jobs 62-64): card data comes encrypted under the stand-in's own keys (getKey AES for the
            // 3-D Secure calls, getLysCardKey RSA for the bind); 3-D Secure always asks for the challenge, whose
            // result post passes; a card number binds to one account only; conversion spends the account's points.
            "getKey" -> Answer(OK, "OK", JsonPrimitive(cardDataKey))
            "getLysCardKey" -> Answer(OK, "OK", JsonPrimitive(java.util.Base64.getEncoder().encodeToString(cardBindKeys.public.encoded)))
            "postCard3ds", "postNttCardResult" -> Answer(OK, "OK", JsonObject().apply { addProperty("responseCode", if (method.name == "postCard3ds") "01" else "00") })
            "linkNttCard" -> Answer(OK, "OK", shape(dataType(method), JsonObject().apply { addProperty("relationCode", CARD_VERIFIED); addProperty("authId", UUID.randomUUID().toString()) }, 0))
            "bindCard" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                val number = String(javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
                    init(javax.crypto.Cipher.DECRYPT_MODE, cardBindKeys.private); doFinal(java.util.Base64.getDecoder().decode(s("cardData"))) })
                if (boundCards[number].let { it != null && it !== user }) return Answer(CARD_BOUND_BY_OTHER, "This card is bound to another account")
                boundCards[number] = user
                Answer(OK, "OK", shape(dataType(method), myCard(number), 0))
            }
            "getMyCard" -> {
                val values = published.deepCopy().also { v -> account?.fields?.entrySet()?.forEach { v.add(it.key, it.value) } }
                val card = boundCards.entries.firstOrNull { it.value === account }?.key
                Answer(OK, "OK", shape(dataType(method), values, 0).asJsonObject.apply { add("myCard", card?.let { myCard(it) } ?: JsonNull.INSTANCE) })
            }
            "unbindCard" -> Answer(OK, "OK").also { boundCards.entries.removeIf { it.value === account && myCard(it.key).get("cardId").asString == s("cardId") } }
            "convertCardPoints" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                val left = (user.fields.get("integral")?.asInt ?: 0) - s("point").toInt()
                if (left < 0) return Answer(CONVERSION_OVER_LIMIT, "Not enough points")
                user.fields.addProperty("integral", left)
                Answer(OK, "OK")
            }
            // Simply Fund products (job 69): the detail published in "healthyFinanceDetails" under its id; none for another id.
            "getHealthyFinanceDetail" -> Answer(OK, "OK", published.getAsJsonObject("healthyFinanceDetails")?.get(s("id"))?.let { shape(dataType(method), it.asJsonObject, 0) } ?: JsonNull.INSTANCE)

            // QR codes (jobs 67, 68, 70): a code's type is what the operator issued it as (qrCodes); a code not issued,
            // or not as the kind a call looks up, is refused; one that was gets what was published for the call.
            "getQrCodeType" -> qrCodes[s("code")]?.let { Answer(OK, "OK", JsonPrimitive(it)) } ?: Answer(QR_INVALID, "Invalid QR code")
            "scanQrCode", "getQrScanAppointmentResult", "getSignInHospital" ->
                if (qrCodes[s("code")] != QR_KINDS[method.name]) Answer(QR_INVALID, "Invalid QR code") else Answer(OK, "OK")
            // The eShop (job 72) signs in only an account with a verified (bound) e-mail.
            "buyEShopItem" -> if (account?.fields?.has("email") == true) Answer(OK, "OK") else Answer(EMAIL_UNVERIFIED, "Please verify your e-mail")

            // Profile (jobs 73, 74): completedCount is how many of the six items the user has filled in; the
            // completion points are paid once, when all six are.
            "getMyProfile", "getMineInfo", "rewardIntegral" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                val f = user.fields
                val done = PROFILE_ITEMS.count { f.get(it)?.asString.let { v -> !v.isNullOrEmpty() && v != "0" } }
                if (method.name != "rewardIntegral") {
                    val values = published.deepCopy().also { v -> f.entrySet().forEach { v.add(it.key, it.value) } }
                    return Answer(OK, "OK", shape(dataType(method), values.apply { addProperty("completedCount", done) }, 0))
                }
                if (done < PROFILE_ITEMS.size || f.get("receive")?.asBoolean == true) return Answer(NO_PROFILE_REWARD, "No points to collect")
                f.addProperty("receive", true)
                f.addProperty("integral", (f.get("integral")?.asInt ?: 0) + PROFILE_POINTS)
                Answer(OK, "Points collected")
            }
            // Change of mobile (job 76): the SMS code sent to the new number moves the account to it.
            "bindMobile" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                val mobile = s("mobile")
                if (accounts.containsKey(mobile)) return Answer(ALREADY_REGISTERED, "This number is already registered")
                if (smsCodes[mobile] != s("code")) return Answer(WRONG_SMS_CODE, "Wrong verification code")
                smsCodes.remove(mobile)
                accounts.values.remove(user)
                accounts[mobile] = user
                user.fields.addProperty("mobile", mobile)
                user.fields.addProperty("areaCode", s("areaCode"))
                Answer(OK, "Mobile changed")
            }
            // Messages (job 77): the published "getMyMessages" list, each with status 2 once this account read it.
            "getMyMessages", "updateMessageStatus" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                val read = readMessages.getOrPut(user.userId) { ConcurrentHashMap.newKeySet() }
                if (method.name == "updateMessageStatus") return Answer(OK, "OK").also { read.add(s("id")) }
                Answer(OK, "OK", JsonArray().also { list -> published.getAsJsonArray(method.name)?.forEach { m ->
                    list.add(m.deepCopy().asJsonObject.apply { if (get("id").asString in read) addProperty("status", 2) }) } })
            }

            // Account settings (job 78): the password and WeChat state of the signed-in account; a WeChat user is bound
            // with the token its code was exchanged for and an SMS code sent to the account's mobile.
            "checkBindStatus" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                Answer(OK, "OK", gson.toJsonTree(mapOf("areaCode" to user.areaCode, "mobile" to user.mobile,
                    "passWordStatus" to if (user.password.isEmpty()) "0" else "1", "bindStatus" to if (user.fields.has("openid")) "1" else "0")))
            }
            "bindWeChat" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                val openid = wxTokens[s("access_token")] ?: return Answer(NOT_LOGGED_IN, "WeChat authorisation expired")
                if (smsCodes[user.mobile] != s("authCode")) return Answer(WRONG_SMS_CODE, "Wrong verification code")
                smsCodes.remove(user.mobile)
                user.fields.addProperty("openid", openid)
                Answer(OK, "WeChat bound")
            }
            "unbindWeChat" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                user.fields.remove("openid")
                Answer(OK, "WeChat unbound")
            }

            "getCurrentChallenges", "getChallengeHistory", "receiveTodayIntegral", "makeupChallenge" -> dailyChallenge(method, s("page"), s("id"), s("makeupTimes"), account)
            // Job 80: the device's push token, kept with the account (deviceTokenID).
            "refreshDeviceToken" -> Answer(OK, "OK").also { account?.fields?.add("deviceTokenID", req.get("deviceTokenID")) }
            "getActivityFriendRank" -> Answer(OK, "OK", shape(dataType(method), friendRank(s("id").toIntOrNull() ?: -1, account), 0))
            // Job 25: the account's friends ranked by the steps each walked today (todaySteps), the account's own place among them.
            "getFriendLeaderboard" -> {
                val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
                val mates = friends.mapNotNull { (a, b) -> if (a === user) b else if (b === user) a else null }.sortedByDescending { it.fields.get("todaySteps")?.asInt ?: 0 }
                fun row(a: Account) = JsonObject().apply { add("actualTotalSteps", a.fields.get("todaySteps") ?: JsonPrimitive(0)); addProperty("nickname", a.fields.get("nickname")?.asString ?: a.mobile) }
                val own = row(user).apply { addProperty("order", 1 + mates.count { (it.fields.get("todaySteps")?.asInt ?: 0) > get("actualTotalSteps").asInt }) }
                Answer(OK, "OK", shape(dataType(method), JsonObject().apply { add("friendLeaderBoardVo", JsonArray().also { l -> mates.forEach { l.add(row(it)) } }); add("myBoardVo", own) }, 0))
            }

            else -> {
                // A setter (edit, bind, update, switch, add) keeps what the user sent.
                if (account != null && Regex("^(edit|add|bind|update|switch)").containsMatchIn(method.name)) {
                    for ((key, value) in req.entrySet()) if (value.isJsonPrimitive) account.fields.add(key, value)
                }
                Answer(OK, "OK")
            }
        }
    }

    // Step challenges (jobs 27-30): what the operator published, by id, in DetailData's shape (mileStoneVo in
    // order of target, each with its reward), the steps each account (by mobile) walked, and per account the
    // challenges it joined with the points it collected from each (milestones are collected in order).
    val challenges = ConcurrentHashMap<Int, JsonObject>()
    val challengeSteps = ConcurrentHashMap<String, Int>()
    val joinedChallenges = ConcurrentHashMap<String, MutableMap<Int, Int>>()
    /** Job 31: the answers each account (by mobile) sent for each health quiz (by id); the quiz then carries its result. */
    private val quizAnswers = ConcurrentHashMap<String, MutableMap<String, JsonArray>>()

    /** The quiz in its data shape; quizResult (the account's result) only once the account answered it. */
    private fun quizDesc(method: Method, id: String, account: Account?): JsonElement {
        val quiz = quizzes[id.toIntOrNull()] ?: JsonObject()
        val answers = account?.let { quizAnswers[it.mobile]?.get(id) }
            ?: return shape(dataType(method), quiz, 0).also { it.asJsonObject.add("quizResult", JsonNull.INSTANCE) }
        val correct = answers.count { it.asJsonObject.get("isCorrect").asInt == 1 }
        return shape(dataType(method), quiz.deepCopy().apply { add("quizResult", gson.toJsonTree(mapOf("correct" to correct, "wrong" to answers.size() - correct,
            "rate" to if (answers.size() == 0) 0 else correct * 100 / answers.size(), "status" to 1,
            "questionAnalysis" to answers.map { mapOf("answer" to it.asJsonObject.get("optionId").asString, "isCorrect" to it.asJsonObject.get("isCorrect").asInt) }))) }, 0)
    }

    private fun challenge(method: Method, req: JsonObject, s: (String) -> String, account: Account?): Answer {
        fun page(list: List<JsonObject>): Answer {
            val item = ((dataType(method) as ParameterizedType).actualTypeArguments[0]).let { (it as? WildcardType)?.upperBounds?.first() ?: it }
            val from = (req.get("currentPage")?.asInt ?: 1).coerceAtLeast(1).minus(1) * (req.get("pageSize")?.asInt ?: 10)
            return Answer(OK, "OK", JsonArray().also { a -> list.sortedBy { it.get("id").asInt }.drop(from).take(req.get("pageSize")?.asInt ?: 10)
                .forEach { a.add(shape(item, it.deepCopy().apply { add("remainDays", get("days")) }, 0)) } })
        }
        if (method.name == "submitHealthQuizAnswer") {
            val user = account ?: return Answer(NOT_LOGGED_IN, "Please log in")
            quizAnswers.getOrPut(user.mobile) { ConcurrentHashMap() }[s("id")] = req.getAsJsonArray("answers") ?: JsonArray()
            return Answer(OK, "OK", JsonObject().apply { addProperty("status", 1) })
        }
        if (method.name == "getActivityList") {
            val statuses = req.getAsJsonArray("status")?.map { it.asJsonObject.get("status").asInt }
            return page(challenges.values.filter { statuses == null || it.get("status").asInt in statuses })
        }
        if (account == null && method.name != "getActivityDetail") return Answer(NOT_LOGGED_IN, "Please log in")
        val joined = account?.let { joinedChallenges.getOrPut(it.mobile) { ConcurrentHashMap() } } ?: HashMap()
        if (method.name == "getMyActivityList") return page(joined.keys.mapNotNull { challenges[it] })
        val id = (s("activityId").ifEmpty { s("id") }).toIntOrNull() ?: -1
        val found = challenges[id] ?: return Answer(NO_SUCH_CHALLENGE, "This challenge does not exist")
        val steps = account?.let { challengeSteps[it.mobile] } ?: 0
        val milestones = found.getAsJsonArray("mileStoneVo")?.map { it.asJsonObject } ?: emptyList()
        val reached = milestones.filter { it.get("mileStoneTarget").asInt <= steps }.sumOf { it.get("reward").asInt }
        return when (method.name) {
            "joinActivity" -> if (found.get("status").asInt != 2) Answer(CHALLENGE_NOT_OPEN, "This challenge is not open")
                else Answer(OK, "Joined").also { joined.putIfAbsent(id, 0) }
            "getActivityLastSteps" -> Answer(OK, "OK", JsonObject().apply { addProperty("activityid", id); addProperty("steps", steps) })
            "receiveActivityIntegral" -> when {
                id !in joined -> Answer(CHALLENGE_NOT_JOINED, "Join the challenge first")
                reached <= joined[id]!! -> Answer(NOTHING_TO_COLLECT, "No points to collect")
                else -> Answer(OK, "Points collected").also { joined[id] = reached }
            }
            else -> {  // getActivityDetail: received 2 for each milestone collected, 1 reached, 0 not yet (the app's values); the user's own row in the ranking
                var sum = 0
                val detail = found.deepCopy()
                detail.addProperty("isJoinStatus", if (id in joined) "2" else "1")
                detail.add("mileStoneVo", JsonArray().also { a -> milestones.forEach { m ->
                    sum += m.get("reward").asInt
                    a.add(m.deepCopy().apply { addProperty("received", if (sum <= (joined[id] ?: 0)) 2 else if (m.get("mileStoneTarget").asInt <= steps) 1 else 0) })
                } })
                detail.add("friendRank", friendRank(id, account))
                Answer(OK, "OK", shape(dataType(method), detail, 0))
            }
        }
    }

    /** Membership codes the operator issued, each with the tier level it gives. */
    val membershipCodes = ConcurrentHashMap<String, Int>()

    /** Bank cards bound (jobs 62-64): card number → the account it is bound to. */
    val boundCards = ConcurrentHashMap<String, Account>()
    private val cardDataKey = UUID.randomUUID().toString().replace("-", "").take(16)
    private val cardBindKeys = java.security.KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private fun myCard(number: String) = JsonObject().apply {
        addProperty("cardId", "card" + number.takeLast(4)); addProperty("cardNum", "*".repeat(number.length - 4) + number.takeLast(4))
        addProperty("cardBrand", when (number.firstOrNull()) { '4' -> "VISA"; '5' -> "MASTERCARD"; else -> "" })
    }

    /** QR codes the operator issued, by their text: "bank" (a branch), "appointment" (an e-appointment) or "clinic". */
    val qrCodes = ConcurrentHashMap<String, String>()

    /** The messages each account (by user id) has read. */
    private val readMessages = ConcurrentHashMap<String, MutableSet<String>>()

    /** Job 25: a challenge's ranking among the account's friends who joined it, by the steps each walked (challengeSteps), and the account's own row. */
    private fun friendRank(id: Int, account: Account?): JsonObject {
        val mates = account?.let { u -> friends.mapNotNull { (a, b) -> if (a === u) b else if (b === u) a else null } }.orEmpty()
            .filter { joinedChallenges[it.mobile]?.containsKey(id) == true }.sortedByDescending { challengeSteps[it.mobile] ?: 0 }
        fun row(a: Account, rank: Int) = mapOf("steps" to (challengeSteps[a.mobile] ?: 0), "rank" to rank, "receivedIntegral" to (joinedChallenges[a.mobile]?.get(id) ?: 0),
            "nickname" to (a.fields.get("nickname")?.asString ?: a.mobile), "avatar" to "0")
        val steps = account?.let { challengeSteps[it.mobile] } ?: 0
        return gson.toJsonTree(mapOf("friend" to mates.mapIndexed { i, a -> row(a, i + 1) },
            "self" to (account?.let { row(it, 1 + mates.count { m -> (challengeSteps[m.mobile] ?: 0) > steps }) } ?: mapOf("steps" to 0, "nickname" to "")))).asJsonObject
    }

    /** Job 24: each account's (by mobile) daily step challenge, oldest day first, in the fields of ChallengeCurrentItem and ChallengeHistoryItem
     *  (id, createTime in seconds, isDone, actualSteps, targetSteps, continuousComplianceDays, integral, receiveStatus). A reached day's points are
     *  received on the day (receiveStatus 1) or made up the day after (3), once. */
    val dailyChallenges = ConcurrentHashMap<String, List<JsonObject>>()

    private fun dailyChallenge(method: Method, page: String, id: String, makeupTimes: String, account: Account?): Answer {
        val days = account?.let { dailyChallenges[it.mobile] }.orEmpty()
        fun date(d: JsonObject) = java.time.Instant.ofEpochSecond(d.get("createTime").asLong).atZone(java.time.ZoneId.systemDefault()).toLocalDate()
        fun open(d: JsonObject, day: java.time.LocalDate) = date(d) == day && d.get("isDone").asInt == 1 && d.get("receiveStatus").asInt == 0
        val today = java.time.LocalDate.now()
        val item = ((dataType(method) as? ParameterizedType)?.actualTypeArguments?.firstOrNull() as? Type)?.let { (it as? WildcardType)?.upperBounds?.first() ?: it }
        return when (method.name) {
            "getCurrentChallenges" -> Answer(OK, "OK", JsonArray().also { a -> days.forEach { d -> a.add(shape(item, d.deepCopy().apply { add("isdone", get("isDone")); add("startTime", get("createTime")) }, 1)) } })
            "getChallengeHistory" -> Answer(OK, "OK", shape(dataType(method), JsonObject().apply {
                addProperty("continuousComplianceDays", days.lastOrNull()?.get("continuousComplianceDays")?.asInt ?: 0)
                addProperty("maxContinuousDays", days.maxOfOrNull { it.get("continuousComplianceDays").asInt } ?: 0)
                addProperty("totalIntegral", days.sumOf { it.get("integral").asInt })
                add("monthsList", gson.toJsonTree(days.filter { date(it).year.toString() == page }.groupBy { date(it).monthValue - 1 }.toSortedMap(reverseOrder())
                    .map { (month, list) -> mapOf("month" to month, "historyList" to list.reversed()) }))
            }, 0))
            "receiveTodayIntegral" -> days.firstOrNull { open(it, today) }?.let { it.addProperty("receiveStatus", 1); it.addProperty("integral", 10); Answer(OK, "Points collected") }
                ?: Answer(NOTHING_TO_RECEIVE, "No points to collect today")
            else -> days.firstOrNull { it.get("id").asString == id && open(it, today.minusDays(1)) }
                ?.let { it.addProperty("receiveStatus", 3); it.addProperty("integral", makeupTimes.toIntOrNull() ?: 0); Answer(OK, "Points made up") }
                ?: Answer(NO_MAKEUP, "These points were collected already or can no longer be made up")
        }
    }

    /** The value of the call's {name} path segment. */
    private fun pathValue(method: Method, path: String, name: String): String? =
        (method.getAnnotation(GET::class.java)?.value ?: method.getAnnotation(POST::class.java)?.value)?.split('/')?.zip(path.split('/'))?.firstOrNull { it.first == "{$name}" }?.second

    /** A new session for the account; the login answer carries its token and the user id. */
    private fun session(account: Account, method: Method): JsonElement {
        val token = UUID.randomUUID().toString().replace("-", "")
        sessions[token] = account
        val values = account.fields.deepCopy()
        values.addProperty("token", token)
        values.addProperty("userId", account.userId)
        return shape(dataType(method), values, 0)
    }

    private fun route(method: Method): Route? {
        val (verb, path) = method.getAnnotation(GET::class.java)?.let { "GET" to it.value }
            ?: method.getAnnotation(POST::class.java)?.let { "POST" to it.value }
            ?: method.getAnnotation(PUT::class.java)?.let { "PUT" to it.value }
            ?: method.getAnnotation(HTTP::class.java)?.let { it.method to it.path }
            ?: return null
        val pattern = path.substringBefore('?').split(Regex("\\{[^}]+\\}")).joinToString("[^/]+") { Regex.escape(it) }
        return Route(verb, Regex(pattern), method)
    }

    /** The type of the `data` field of the response class that the method's ApiCall carries. */
    private fun dataType(method: Method): Type? {
        val resp = (method.genericReturnType as? ParameterizedType)?.actualTypeArguments?.firstOrNull() as? Class<*>
        return generateSequence(resp) { it.superclass }.mapNotNull { c ->
            c.declaredFields.firstOrNull { it.name == "data" && !Modifier.isStatic(it.modifiers) }
        }.firstOrNull()?.genericType
    }

    /** A JSON value of the given type: the user's value where a field has its name, else an empty one. */
    private fun shape(type: Type?, values: JsonObject, depth: Int): JsonElement {
        val raw = (type as? ParameterizedType)?.rawType as? Class<*> ?: type as? Class<*> ?: return JsonNull.INSTANCE
        return when {
            raw == String::class.java -> JsonPrimitive("")
            raw == java.lang.Boolean::class.java || raw == java.lang.Boolean.TYPE -> JsonPrimitive(false)
            Number::class.java.isAssignableFrom(raw) || raw.isPrimitive -> JsonPrimitive(0)
            raw.isArray || Collection::class.java.isAssignableFrom(raw) -> JsonArray()
            Map::class.java.isAssignableFrom(raw) || raw == Any::class.java -> JsonObject()
            raw.isEnum || raw.isInterface || depth > 4 -> JsonNull.INSTANCE
            else -> JsonObject().also { obj ->
                generateSequence(raw) { it.superclass }.takeWhile { it != Any::class.java }
                    .flatMap { it.declaredFields.asSequence() }
                    .filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
                    .forEach { field ->
                        val own = values.get(field.name)
                        obj.add(field.name, when {
                            own == null || own.isJsonNull -> shape(field.genericType, values, depth + 1)
                            // published items get the fields they leave out, as the server's classes would
                            own.isJsonArray -> JsonArray().also { list ->
                                val item = (field.genericType as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
                                    .let { (it as? WildcardType)?.upperBounds?.first() ?: it }
                                own.asJsonArray.forEach { list.add(if (it.isJsonObject) shape(item, it.asJsonObject, depth + 1) else it) }
                            }
                            own.isJsonObject -> shape(field.genericType, own.asJsonObject, depth + 1)
                            else -> own
                        })
                    }
            }
        }
    }

    companion object {
        const val OK = 200
        const val NOT_LOGGED_IN = 999996
        const val PHONE_FORMAT = 100023
        const val WRONG_SMS_CODE = 100003
        const val NOT_REGISTERED = 100002
        const val ALREADY_REGISTERED = 100001
        const val WRONG_PASSWORD = 100020
        const val LOCKED = 100005
        const val MAX_FAILED_LOGINS = 5
        const val INVALID_INVITATION = 100604
        val SIGNED_OUT_CALLS = setOf("sendBindSms", "validateSmsMessage", "getWeChatAccessToken", "modifyPassword")
        const val INVITATION_POINTS = 50
        const val INVALID_BODY_DATA = 100024
        const val REGISTER_POINTS = 100
        val CHALLENGE_CALLS = setOf("submitHealthQuizAnswer", "getActivityList", "getMyActivityList", "getActivityDetail", "joinActivity", "getActivityLastSteps", "receiveActivityIntegral")
        const val NO_SUCH_CHALLENGE = 100701
        const val CHALLENGE_NOT_OPEN = 100702
        const val CHALLENGE_NOT_JOINED = 100703
        const val NOTHING_TO_COLLECT = 100704
        const val NO_DATA = 999990
        const val NO_SUCH_COUPON = 105001
        const val QUESTION_CLOSED = 110010
        const val NO_SUCH_THEME = 112104
        const val REDEEM_FAILED = 112102
        const val REWARD_CLAIMED = 112105

        const val MEMBERSHIP_CODE_INCORRECT = 100803

        const val CARD_VERIFIED = 330100
        const val CARD_BOUND_BY_OTHER = 301013
        const val CONVERSION_OVER_LIMIT = 103110

        const val QR_INVALID = 108001
        const val EMAIL_UNVERIFIED = 100025
        val QR_KINDS = mapOf("scanQrCode" to "bank", "getQrScanAppointmentResult" to "appointment", "getSignInHospital" to "clinic")

        val PROFILE_ITEMS = listOf("avatar", "nickname", "gender", "birthday", "mobile", "email")
        const val PROFILE_POINTS = 100
        const val NO_PROFILE_REWARD = 100801

        const val NOTHING_TO_RECEIVE = 100901
        const val NO_MAKEUP = 100902

    }
}
