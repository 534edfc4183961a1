/*
 * Wraps an analytics tagging library (ATTag and ATParams) behind static helpers that send page
 * hits, click hits, campaign hits and form-variable hits. All state is static and shared: the
 * site, domain and subsite settings, a log domain, and several lookup maps that turn category ids,
 * ad types, names and form fields into the library's level2 ids and variable keys. That state is
 * filled either by the public setters or by initFromLastConfig, which reads it back from
 * SharedPreferences. init must find a complete configuration and set isXitiInit before anything is
 * emitted. sendTag, sendTagWithMode, sendCampaign and sendPublisherTag call init lazily, while
 * sendClick and sendAdReply only check the flag.
 */
package com.fenlavan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseIntArray;

import com.atinternet.tag.ATParams;
import com.atinternet.tag.ATTag;
import com.fenlavan.connection.Config;
import com.fenlavan.datasets.ACAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XitiUtils {
    /**
     * Written only by init: true when the last init ran with tagging enabled and found a non-empty
     * subdomain, site id and subsite. The send methods read it to decide whether to try init again
     * or to skip sending.
     */
    public static boolean isXitiInit = false;

    /**
     * getLevel2ByCategoryIDAndPage checks whether the page name contains this text to choose the
     * listing map over the ad-view map.
     */
    public static final String LISTING = "Result_page";
    public static final String AD_VIEW = "Ad_view";
    public static final String NAVIGATION = "navigation";

    /**
     * Used as a key in the mapX given to sendTagWithMode. Its value must hold the keyword and the
     * result count joined by the literal text "key_result".
     */
    public static final String SEARCH_KEYWORD_RESULT = "key_result";
    /**
     * Also a mapX key. Its value joins the keyword and a position with the literal text
     * "key_page_no", and it triggers a separate click hit.
     */
    public static final String SEARCH_KEYWORD_PAGE_NO = "key_page_no";
    public static final String OPEN_TAG = "[";
    public static final String CLOSE_TAG = "]";

    public static String CLICK_CALL_ON_DESC = "AdReply clickCallOnDescription";
    public static String EXCEEDED_CATEGORY_ALLOW = "Exceeded_max_category_allow";
    public static String CLICK_MENU = "Menu Click Open";
    public static String SWIPE_MENU = "Menu Swipe Open";
    public static String MENU_FIND = "Menu to Listing";
    public static String MENU_INSERTAD = "Menu to InsertAd";
    public static String MENU_FAV = "Menu to Favourites";
    public static String MENU_BOOKMARK = "Menu to Bookmark";
    public static String MENU_ABOUT = "Menu to About";
    public static String MENU_PRIVACY = "Privacy";
    public static String MENU_SUPPORT = "Support";
    public static String MENU_TERMS = "Terms";
    public static String MENU_SHOP_SAFE = "Shop Safely";
    public static String MENU_BETA_USER = "Menu to Beta User Signup Form";
    public static String NO_AD_FOUND = "No ad found";

    public static final String KEYWORD_ENTER = "1";
    public static final String NO_KEYWORD = "2";
    public static final int CATEGORY_OTHERS = -1;

    /**
     * Modes for getCustomLevel2Tag. Any other value, such as the 0 passed by sendTag, uses the
     * level number unchanged.
     */
    public static final int MODE_LISTING = 1;
    public static final int MODE_ADVIEW = 2;
    public static final int MODE_OTHERS = 3;

    private static String SITEID;
    /**
     * Applied to the tag in init. It is replaced by setLogDomain, or by setDomain when the domain
     * starts with "logw".
     */
    private static String LOG_DOMAIN = ".xiti.com";
    public static final String LOG_DOMAIN_DEFAULT = ".xiti.com";
    public static final String LOG_DOMAIN_LOGW = ".ati-host.net";

    /**
     * Empty until setDomain runs, so init leaves isXitiInit false while this is unset.
     */
    private static String SUBDOMAIN = "";

    public static final String LEVEL2_HOMEPAGE_ID = "1";
    public static final String LEVEL2_INSERT_AD  = "insert_ad";
    public static final String LEVEL2_INSERT_AD_ID  = "3";
    public static final String LEVEL2_FAVOURITE  = "my_favourite";
    public static final String LEVEL2_BOOKMARK  = "bookmark";
    public static final String LEVEL2_NOTIFICATION_REACTIVATE  = "notification_reactivate";
    public static final String LEVEL2_NOTIFICATION_INSERT_AD  = "notification_ad_insert";
    public static final String LEVEL2_NOTIFICATION_DRAFT_AD = "notification_draft_ad";
    public static final String LEVEL2_NOTIFICATION_BOOKMARK  = "notification_bookmark";
    public static final String LEVEL2_MENU  = "menu";
    public static final String LEVEL2_BETA_USER_SIGNUP  = "beta_user_signup";
    public static final String LEVEL2_APP_DEEPLINK  = "google_app_deeplink";
    public static final String LEVEL2_AD_REPLY = "ad_replies";
    public static final int LEVEL2_ALL_CATEGORIES = 9;
    public static final String LEVEL2_CUST_SERVICE = "5";
    public static final String LEVEL2_FAVOURITE_ID = "4";
    public static final String LEVEL2_AD_REPLY_ID = "82";
    public static final String LEVEL2_MENU_ID = "84";
    public static final String LEVEL2_UA_SITE_ID = "140";
    public static final String LEVEL2_CHAT_ID = "131";
    public static final String LEVEL2_OTHERS = "others";
    /**
     * Category id to level2 id for listing pages. SparseIntArray.get returns 0 for a missing key,
     * and callers treat 0 as "not mapped".
     */
    private static SparseIntArray mList = new SparseIntArray();
    /**
     * Category id to level2 id for ad-view pages. A missing key also yields 0 here.
     */
    private static SparseIntArray mAd = new SparseIntArray();
    /**
     * Ad type text to numeric id, read by getAdTypeValue, which falls back to 1.
     */
    private static Map<String, Integer> mType = new HashMap();
    /**
     * Name to level2 id text, read through getLevel2Map, which falls back to "8".
     */
    private static Map<String, String> level2Map = new HashMap();
    /**
     * Form field name to form-variable key, used for insert-ad errors and by
     * getFormKeyByVariableName.
     */
    private static Map<String, String> insertAdFormErrorMap = new HashMap();
    /**
     * The notification maps hold a "campaign_id" entry read by getCampaignId, plus field keys used
     * by getFormKeyByVariableName. getCampaignId and getFormKeyByVariableName dereference them
     * directly, so they must not be set to null.
     */
    private static Map<String, String> inactiveUserNotificationMap = new HashMap();
    private static Map<String, String> draftAdNotificationMap = new HashMap<>();
    private static Map<String, String> insertAdNotificationMap = new HashMap<>();
    private static Map<String, String> bookmarkNotificationMap = new HashMap<>();
    /**
     * getConditionMap lowercases its key and strips spaces before the lookup, so the keys stored
     * here need the same form.
     */
    private static Map<String, String> conditionMap = new HashMap<>();

    // Level2 for OTHERS are `8` when its unable to classify by name
    public static final String LEVEL2_OTHERS_DEFAULT = "8";
    private static String SUBSITE = "";
    /**
     * Keys for getCampaignId. CAMPAIGN_NOTIFICATION_GCM_PUSH and any unknown key take its default
     * branch, which returns the key itself as text.
     */
    public static final int CAMPAIGN_NOTIFICATION_REACTIVATE = 1;
    public static final int CAMPAIGN_NOTIFICATION_INSERT_AD = 2;
    public static final int CAMPAIGN_NOTIFICATION_DRAFT_AD = 3;
    public static final int CAMPAIGN_NOTIFICATION_BOOKMARK = 4;
    public static final int CAMPAIGN_NOTIFICATION_GCM_PUSH = 5;
    /**
     * Passed to sendCampaign as isImpOrClk and forwarded as the first argument of xt_ad.
     */
    public static final boolean CAMPAIGN_CLICK = false;
    public static final boolean CAMPAIGN_IMPRESSION = true;

    public static final String CATEGORY = "category";
    public static final String LOCATION = "location";
    public static final String COMMON_FIELDS = "common_fields";
    public static final String PHOTO = "photo";
    public static final String CATEGORY_PARAMS = "category_params";
    public static final String CATEGORY_PARAMS_FIELDS = "category_params_filled_fields";

    /**
     * Custom-criterion ids used as keys in setCustomCritera. sendTagWithMode also looks up
     * mapX.get("1") to decide whether it must fill the region from the last search.
     */
    public static final String CUST_VAR_KEYWORD_ENTER  = "2";
    public static final String CUST_VAR_REGION  = "1";
    public static final String CUST_VAR_MAIN_CATEGORY  = "3";
    public static final String CUST_VAR_AD_SRC  = "4";
    public static final String CUST_VAR_LIST_ID  = "6";
    public static final String CUST_VAR_ADVERTISER_ID  = "7";
    public static final String CUST_VAR_AD_TYPE  = "8";
    public static final String CUST_VAR_RESULT_SCOPE  = "9";
    public static final String CUST_VAR_RESULT_AD_SRC = "12";
    public static final String CUST_VAR_AD_REPLY_TYPE = "14";
    public static final String CUST_VAR_AD_CONDITION = "15";
    public static final String CUST_VAR_AD_ID = "17";
    public static final String CUST_VAR_PRICE = "19";
    public static final String CUST_VAR_CATEGORY_NAME = "22";
    public static final String CUST_VAR_AD_TITLE = "21";
    public static final String CUST_VAR_SUB_REGION = "23";
    public static final String CUST_VAR_USER_ID = "24";
    public static final String CUST_VAR_USER_EMAIL = "25";
    public static final String CUST_VAR_CHATTABLE_AD = "26";
    public static final String CAT_OTHERS = "--";

    /**
     * sendAdReply derives the source as companyAd + 1. A companyAd of "0" gives 2 and "1" gives 3;
     * when companyAd is empty, the source stays 1.
     */
    public static final String AD_SRC_ALL = "1";
    public static final String AD_SRC_PRIVATE = "2";
    public static final String AD_SRC_COMPANY = "3";

    /**
     * sendAdReply splits clickName on this. For example, "SMS::seller" gives page name "SMS" and
     * reply type "2".
     */
    public static final String CHAPTER_SIGN = "::";
    public static final String EMAIL = "EMAIL";
    public static final String SMS = "SMS";
    public static final String CHAT = "CHAT_SEND_FIRST_MESSAGE";
    public static final String AD_REPLY_CALL = "1";
    public static final String AD_REPLY_SMS = "2";
    public static final String AD_REPLY_EMAIL= "3";
    public static final String AD_REPLY_CHAT= "5";
    /**
     * Returned by getConditionMap when the condition is empty or not mapped.
     */
    public static final String CONDITION_ALL_OTHER = "0";
    public static final String OTHERS_NAME = "OTHERS";
    public static final String GRID_MODE = "3";
    /**
     * sendClick compares the click type to this ignoring case, but it passes the original text
     * unchanged to clicType.valueOf. sendAdReply passes this text to the same valueOf.
     */
    public static final String ACTION = "action";

    /**
     * Normalizes the key before the lookup: "Like New" becomes "likenew". When
     * ACUtils.isEmpty(key) is true, the lookup is skipped and "0" is returned.
     */
    public static String getConditionMap(String key) {
        String result = "";
        if (!ACUtils.isEmpty(key) && conditionMap != null) {
            key = key.toLowerCase().replaceAll(" ", "");
            result = conditionMap.get(key);
        }
        // Also covers a key missing from the map, for which get returns null.
        if (ACUtils.isEmpty(result)) {
            result = CONDITION_ALL_OTHER;
        }
        Log.d("key: " + key + ", result: " + result);
        return result;
    }

    /**
     * Stores the given map reference as it is.
     */
    public static void setConditionMap(Map<String, String> map) {
        conditionMap = map;
    }

    public static void setDraftAdNotificationMap(Map<String, String> draftAdNotiMap) {
        draftAdNotificationMap = draftAdNotiMap;
    }

    public static void setInsertAdNotificationMap(Map<String, String> insertAdNotiMap) {
        insertAdNotificationMap = insertAdNotiMap;
    }

    /**
     * Returns null when tagging is disabled, and in that case isXitiInit is left unchanged. It
     * also returns null, and clears the flag, when any of the subdomain, site id or subsite is
     * empty.
     */
    public static ATTag init(Context context) {
        ATTag tag = null;
        if(!Config.enableXitiTagging) return tag;

        Log.d("domain= "+SUBDOMAIN+",site_id= "+SITEID+", subsite= "+SUBSITE+", logDomain= "+LOG_DOMAIN);
        if(!ACUtils.isEmpty(SUBDOMAIN) && !ACUtils.isEmpty(SITEID) && !ACUtils.isEmpty(SUBSITE)){
            tag = ATTag.init(context, SUBDOMAIN, SITEID, SUBSITE);
            // Runs on every successful init, so the current LOG_DOMAIN value, including one
            // switched by setDomain, is applied to each new tag.
            tag.setLogDomain(LOG_DOMAIN);
            isXitiInit = true;
        } else{
            isXitiInit = false;
        }

        return tag;
    }

    /**
     * Reloads the stored settings only while not initialized, and only when a non-empty domain was
     * stored. The site or site id can still be empty, in which case the final init leaves the flag
     * false. The log domain itself is not stored; it comes only from the "logw" prefix check in
     * setDomain.
     */
    public static ATTag initFromLastConfig(Context context){
        if(!isXitiInit){
            SharedPreferences sp = PreferencesUtils.getSharedPreferences(context);
            String site = sp.getString("xiti_site", "");
            String domain = sp.getString("xiti_domain", "");
            String siteId = sp.getString("xiti_site_id", "");

            if(!ACUtils.isEmpty(domain)){
                // setDomain runs here and may switch LOG_DOMAIN before init reads it.
                setSite(site);
                setDomain(domain);
                setSiteId(siteId);
                setInactiveUserNotificationMap(getMapByJsonFromSharedPref(sp, "xiti_notification_reactivate"));
                setDraftAdNotificationMap(getMapByJsonFromSharedPref(sp, "xiti_notification_draft_ad"));
                setInsertAdNotificationMap(getMapByJsonFromSharedPref(sp, "xiti_notification_ad_insert"));
                setBookmarkNotificationMap(getMapByJsonFromSharedPref(sp, "xiti_notification_bookmark"));

                //Category Map
                setMAd(getIntMapByJsonFromSharedPref(sp, "xiti_adview_map"));
                setMList(getIntMapByJsonFromSharedPref(sp, "xiti_listing_map"));
                setMType(getStrIntMapByJsonFromSharedPref(sp, "xiti_adtype_map"));
                setLevel2Map(getMapByJsonFromSharedPref(sp, "xiti_level2_map"));
                //Insert form error map
                setInsertAdFormErrorMap(getMapByJsonFromSharedPref(sp, "xiti_insert_form_error_map"));
            }
        }
        return init(context);
    }

    /**
     * Parsing is delegated to ACUtils. An empty stored string or a JSONException leaves the
     * freshly created empty map as the result.
     */
    private static SparseIntArray getIntMapByJsonFromSharedPref(SharedPreferences sp, String key) {
        SparseIntArray map = new SparseIntArray();
        try {
            String mapStr = sp.getString(key, "");
            if(!ACUtils.isEmpty(mapStr)){
                map = ACUtils.getIntToIntMapByJson(new JSONArray(mapStr));
            }
        } catch (JSONException e) {
            ACUtils.debug(e);
        }
        return map;
    }

    /**
     * Same pattern as the int map: an empty string or bad JSON gives an empty HashMap.
     */
    private static Map<String, Integer> getStrIntMapByJsonFromSharedPref(SharedPreferences sp, String key) {
        Map<String, Integer> map = new HashMap<String, Integer>();
        try {
            String mapStr = sp.getString(key, "");
            if(!ACUtils.isEmpty(mapStr)){
                map = ACUtils.getStringToIntMapBuJson(new JSONArray(mapStr));
            }
        } catch (JSONException e) {
            ACUtils.debug(e);
        }
        return map;
    }

    /**
     * Same pattern for string-to-string maps, which are used for notifications, level2 names and
     * form errors.
     */
    private static Map<String, String> getMapByJsonFromSharedPref(SharedPreferences sp, String key) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            String mapStr = sp.getString(key, "");
            if(!ACUtils.isEmpty(mapStr)){
                map = ACUtils.getStringToStringMapByJson(new JSONArray(mapStr));
            }
        } catch (JSONException e) {
            ACUtils.debug(e);
        }
        return map;
    }

    /**
     * Takes effect only on the next init, because only init calls setLogDomain on the tag.
     */
    public static void setLogDomain(String domain){
        LOG_DOMAIN = domain;
    }

    /**
     * A domain starting with "logw" switches the log domain to LOG_DOMAIN_LOGW. Any other domain
     * leaves LOG_DOMAIN as it was and does not reset it to the default.
     */
    public static void setDomain(String domain){
        SUBDOMAIN = domain;
        if(!ACUtils.isEmpty(domain) && domain.startsWith("logw")){
            LOG_DOMAIN = LOG_DOMAIN_LOGW;
        }
    }

    public static void setSiteId(String siteid){
        SITEID=siteid;
    }

    public static void setSite(String site){
        SUBSITE=site;
    }

    /**
     * Each setter logs size() right away, so the argument must not be null.
     */
    public static void setMList(SparseIntArray list){
        mList=list;
        Log.d("mlist size="+mList.size());
    }
    public static void setMAd(SparseIntArray list){
        mAd=list;
        Log.d("mAd size="+mAd.size());
    }
    public static void setMType(Map<String, Integer> atypeMap){
        mType=atypeMap;
        Log.d("mtype size="+mType.size());
    }

    public static void setLevel2Map(Map<String, String> map){
        level2Map = map;
        Log.d("other level2Map size=" + level2Map.size());
    }

    public static Map<String, String> getInsertAdFormErrorMap() {
        return insertAdFormErrorMap;
    }

    public static void setInsertAdFormErrorMap(Map<String, String> errorMap) {
        insertAdFormErrorMap = errorMap;
    }

    public static Map<String, String> getInactiveUserNotificationMap() {
        return inactiveUserNotificationMap;
    }

    public static void setInactiveUserNotificationMap(Map<String, String> inactiveUsrNotiMap) {
        inactiveUserNotificationMap = inactiveUsrNotiMap;
    }

    public static Map<String, String> getBookmarkNotificationMap() {
        return bookmarkNotificationMap;
    }

    public static void setBookmarkNotificationMap(Map<String, String> bookmrkNotiMap) {
        bookmarkNotificationMap = bookmrkNotiMap;
    }

    /**
     * A missing key, a null map or an empty value all give "8"; for example, an unmapped key "foo"
     * returns "8".
     */
    public static String getLevel2Map(String key){
        String result = "";
        if(level2Map != null){
            result = level2Map.get(key);
        }
        if(ACUtils.isEmpty(result)){
            result = LEVEL2_OTHERS_DEFAULT;
        }
        Log.d("key: "+key+", result: "+result);

        return result;
    }

    /**
     * Parses the level and delegates. Non-numeric text is logged and nothing is sent.
     */
    public static void sendTag(Context context, String page, String level, Map<String, String> mapX){
        try {
            int iLevel = Integer.parseInt(level);
            sendTag(context, page, iLevel, mapX);
        } catch (NumberFormatException nfe) {
            Log.e(nfe);
        }
    }

    /**
     * Uses mode 0, so the level becomes the level2 id unchanged. The enabled check happens inside
     * sendTagWithMode.
     */
    public static void sendTag(Context context, String page, int level, Map<String, String> mapX){
        if(!isXitiInit) init(context);
        if(isXitiInit) {
            sendTagWithMode(0, context, page, level, mapX);
        }
    }

    /**
     * Like the sendTag overload: text that is not a number sends nothing.
     */
    public static void sendTagWithMode(int mode, Context context, String page, String level, Map<String, String> mapX){
        try {
            int iLevel = Integer.parseInt(level);
            sendTagWithMode(mode, context, page, iLevel, mapX);
        } catch (NumberFormatException nfe) {
            Log.e(nfe);
        }
    }

    /**
     * Builds one page hit with the page name, level2 and custom criteria from mapX. Two mapX keys
     * get special handling: the keyword-result key becomes search-engine keywords, and the
     * keyword-page key sends an extra click hit.
     */
    public static void sendTagWithMode(int mode, Context context, String page, int level, Map<String, String> mapX){
        if(!Config.enableXitiTagging) return;
        if(!isXitiInit) init(context);
        if(!isXitiInit) return;

        Log.d("page = "+page+" level2 = "+String.valueOf(level));
        ATParams p = new ATParams();
        p.setPage(page);

        // When no region is provided, take it from the last search query.
        if(mapX == null || mapX.get("1") == null) {
            String q = PreferencesUtils.getSharedPreferences(context).getString("last_search_query", null);
            if(!ACUtils.isEmpty(q)){
                String[] params = q.split("&");
                for(String s : params){
                    String[] keyValueArr = s.split("=");
                    if(keyValueArr.length == 2){
                        String key = keyValueArr[0];
                        String value = keyValueArr[1];
                        if("region".equals(key)) p.setCustomCritera("1", value);
                    }
                }
            }
        }


        // The level2 id comes from the mode's map; see getCustomLevel2Tag.
        p.setLevel2(getCustomLevel2Tag(level, mode));
        if(mapX != null){
            for (Map.Entry<String, String> entry : mapX.entrySet()) {
                if (SEARCH_KEYWORD_RESULT.equals(entry.getKey()) && !ACUtils.isEmpty(entry.getValue())) {
                    // Example: "shoeskey_result12" splits into keyword "shoes" and result "12". If
                    // the separator is absent or appears more than once, no keyword is set.
                    String keyResult[] = entry.getValue().split("key_result");
                    if (keyResult != null && keyResult.length == 2) {
                        p.setSearchEngineKeywords(keyResult[0], keyResult[1]);
                        Log.d("Sent internal search keyword: " + keyResult[0] + ", result= " + keyResult[1]);
                    }

                } else if (SEARCH_KEYWORD_PAGE_NO.equals(entry.getKey()) && !ACUtils.isEmpty(entry.getValue())) {
                    // Example: "bikekey_page_no3" splits into keyword "bike" and position "3". Its
                    // separate click hit is sent before the main page hit at the end of the
                    // method.
                    String keyResult[] = entry.getValue().split("key_page_no");
                    if(keyResult != null && keyResult.length== 2){
                        Log.d("Sent ad with search keyword: " + keyResult[0] + ", position= " + keyResult[1]);
                        ATParams pSearch = new ATParams();
                        //for search keyword
                        pSearch.put("mc", keyResult[0]);
                        pSearch.put("np", keyResult[1]);
                        pSearch.put("mcrg", keyResult[1]);
                        pSearch.put("click", "IS");
                        pSearch.put("type", "click");

                        pSearch.xt_sendTag();
                    }

                } else {
                    Log.d("key/value = " + entry.getKey() + " / " + entry.getValue());
                    // Any other key becomes a custom criterion, so keys are expected to be
                    // CUST_VAR ids. A "1" entry here is the region that suppresses the fallback
                    // above.
                    p.setCustomCritera(entry.getKey(), entry.getValue());
                }
            }
        }

        p.xt_sendTag();
    }

    /**
     * In listing mode an unmapped category gives 9: category 42 with no entry yields "9". In
     * ad-view mode there is no fallback, so an unmapped category yields "0". Any other mode
     * returns the level itself as text.
     */
    public static String getCustomLevel2Tag(int level, int mode){

        int level2;
        String lv2tag;
        switch (mode){
            case MODE_LISTING:
                level2 = mList.get(level);
                if(level2 == 0) level2 = LEVEL2_ALL_CATEGORIES;
                lv2tag = String.valueOf(level2);
                Log.d("listing level: "+level+","+lv2tag);
                break;
            case MODE_ADVIEW:
                level2 = mAd.get(level);
                lv2tag = String.valueOf(level2);
                Log.d("adview level: "+level+","+lv2tag);
                break;
            default:
                lv2tag = String.valueOf(level);
                Log.d("others level: "+level+","+lv2tag);
                break;
        }

        return lv2tag;
    }

    /**
     * Needs isXitiInit already true, because it never calls init, and it returns early on an empty
     * level. When the click type is "action", ignoring case, a page hit is sent before the click
     * hit.
     */
    public static void sendClick(String level, String page_name, String clicType){
        if(!Config.enableXitiTagging || !isXitiInit || ACUtils.isEmpty(level)) return;

        Log.d("clickType = "+clicType+" clickName = "+page_name+" level = "+level);
        if(ACTION.equalsIgnoreCase(clicType)){
            ATParams atp = new ATParams();
            Log.d("Send tag/page with Click as well");
            atp.setPage(page_name);
            atp.setLevel2(level);
            atp.xt_sendTag();
        }

        ATParams p = new ATParams();
        p.xt_click(level, page_name, ATParams.clicType.valueOf(clicType));
        p.xt_sendTag();

    }

    /**
     * Reply type comes from the text before "::": "SMS::x" gives "2", "EMAIL::x" gives "3" and
     * "CHAT_SEND_FIRST_MESSAGE::x" gives "5". Without "::", only the exact chat name changes the
     * type, so a plain "SMS" stays the call type "1".
     */
    public static void sendAdReply(String clickName, ACAd ad){
        if(!Config.enableXitiTagging) return;
        String adReplyType = AD_REPLY_CALL;

        if(!isXitiInit) return;
        Log.d(" clickName = "+clickName+" level = "+LEVEL2_AD_REPLY_ID);
        String page_name = clickName;
        String nameArr[] = clickName.split(CHAPTER_SIGN);
        if(nameArr.length>1){
            page_name = nameArr[0];
            if(SMS.equalsIgnoreCase(page_name)){
                adReplyType = AD_REPLY_SMS;
            }else if(EMAIL.equalsIgnoreCase(page_name)){
                adReplyType = AD_REPLY_EMAIL;
            }else if(CHAT.equalsIgnoreCase(page_name)){
                adReplyType = AD_REPLY_CHAT;
            }
        }else if(CHAT.equalsIgnoreCase(page_name)){
            adReplyType = AD_REPLY_CHAT;
        }

        ATParams atp = new ATParams();
        Log.d("Send tag/page as well: "+page_name);
        // The page hit uses only the prefix as its page name, while the click hit below uses the
        // full clickName.
        atp.setPage(page_name);
        atp.setLevel2(LEVEL2_AD_REPLY_ID);

        // Ad criteria are attached only when the ad has a type. companyAd must be numeric text for
        // Integer.valueOf.
        if(ad != null && !ACUtils.isEmpty(ad.getTypeAd())){
            int adSource = 1;
            if(!ACUtils.isEmpty(ad.getCompanyAd())){
                adSource = Integer.valueOf(ad.getCompanyAd()).intValue() + 1;
            }
            // An ad type not found in mType gives 1.
            String xtiAtypeId = getAdTypeValue(ad.getTypeAd())+"";
            String conditionId = getConditionMap(ad.getCondition());

            atp.setCustomCritera(CUST_VAR_REGION, ad.getRegionId());
            atp.setCustomCritera(CUST_VAR_MAIN_CATEGORY, ad.getCategoryId());
            atp.setCustomCritera(CUST_VAR_AD_REPLY_TYPE, adReplyType);
            atp.setCustomCritera(CUST_VAR_LIST_ID, ""+ad.getListId());
            atp.setCustomCritera(CUST_VAR_AD_ID, ad.getAdId());
            atp.setCustomCritera(CUST_VAR_AD_TYPE, xtiAtypeId);
            atp.setCustomCritera(CUST_VAR_AD_SRC, ""+adSource);
            atp.setCustomCritera(CUST_VAR_AD_CONDITION, conditionId);
        }
        Log.d("replyType: "+adReplyType);

        atp.xt_sendTag();

        ATParams p = new ATParams();
        // The click hit carries the full clickName, e.g. "SMS::seller", under the ad-reply level2
        // id "82".
        p.xt_click(LEVEL2_AD_REPLY_ID, clickName, ATParams.clicType.valueOf(ACTION));
        p.xt_sendTag();
    }

    /**
     * Turns the category id into a level2 id for the page, then defers to sendClick, which still
     * requires isXitiInit to be true.
     */
    public static void sendClickByCategoryId(int categoryId, String page, String name, String clicType){
        if(!Config.enableXitiTagging) return;

        int level = getLevel2ByCategoryIDAndPage(categoryId, page);
        Log.d("categoryId = "+categoryId+", level = "+level+", name= "+name);
        sendClick(level+"", name, clicType);
    }

    /**
     * A page containing "Result_page" reads mList; any other page reads mAd. A 0 result falls back
     * to the level2Map entry for "others", which defaults to "8", so that stored value must parse
     * as an int. page must not be null.
     */
    public static int getLevel2ByCategoryIDAndPage(int CategoryId, String page){
        int level2;
        if(page.contains(LISTING)){
            level2 = mList.get(CategoryId);
        } else {
            level2 = mAd.get(CategoryId);
        }
        if(level2 == 0){
            level2 = Integer.parseInt(getLevel2Map(XitiUtils.LEVEL2_OTHERS));
        }
        return level2;
    }

    /**
     * Returns 1 when mType is null or empty, or lacks the type.
     */
    public static int getAdTypeValue(String ad_type){
        int adTypeValue = 1;
        if(mType != null && mType.size()>0 && mType.get(ad_type)!=null){
            adTypeValue = mType.get(ad_type).intValue();
        }
        Log.d("adType: "+ad_type+", value: "+adTypeValue);
        return adTypeValue;
    }

    /**
     * For each configured field present in errors, maps the field's form-variable key to the value
     * of field + "_error_code". optString returns "" when that code is absent. Example: the map
     * {"subject":"3"} with errors holding "subject" and "subject_error_code":"E1" gives
     * {"3":"E1"}.
     */
    public static Map<String, String> getErrorFormParamsMap(JSONObject errors) {
        Map<String, String> mapFormParams = new HashMap<String, String>();
        if(insertAdFormErrorMap != null && errors != null) {
            for (Map.Entry<String, String> entry : insertAdFormErrorMap.entrySet()) {
                if (errors.has(entry.getKey())) {
                    String errorLabel = errors.optString(entry.getKey() + "_error_code");
                    mapFormParams.put(entry.getValue(), errorLabel);
                    Log.d("Added " + entry.getValue() + ": " + errorLabel);
                }
            }
        }
        return mapFormParams;
    }

    /**
     * Helper to send custom variable event
     * @param level2siteName
     * @param page
     * @param key
     * @param message
     */
    public static void sendLevel2CustomVariableByName(String level2siteName , String page, String key, String message) {
        if (Config.enableXitiTagging) {
            Map<String, String> mapFormParams = new HashMap<String, String>();
            // When no form key maps to this site name and key, nothing is sent.
            String mapKey = getFormKeyByVariableName(level2siteName, key);
            if (!ACUtils.isEmpty(mapKey)) {
                mapFormParams.put(mapKey, message);
                sendLevel2CustomVariable(level2siteName, page, mapFormParams);
            }
        }
    }

    /**
     * This function will return form key
     * @param level2siteName
     * @param key
     */
    public static String getFormKeyByVariableName(String level2siteName, String key) {
        String mapKey = "";
        // Only three site names are handled; any other, such as LEVEL2_NOTIFICATION_DRAFT_AD,
        // returns "". level2siteName must not be null. A key missing from the chosen map yields
        // null.
        if(level2siteName.equalsIgnoreCase(LEVEL2_INSERT_AD)) {
            mapKey = XitiUtils.getInsertAdFormErrorMap().get(key);
        } else if(level2siteName.equalsIgnoreCase(LEVEL2_NOTIFICATION_REACTIVATE)) {
            mapKey = XitiUtils.getInactiveUserNotificationMap().get(key);
        } else if(level2siteName.equalsIgnoreCase(LEVEL2_NOTIFICATION_BOOKMARK)) {
            mapKey = XitiUtils.getBookmarkNotificationMap().get(key);
        }
        return mapKey;
    }

    /**
     * For sending mapped custom form field
     * @param key
     * @param page
     * @param mapFormParams
     */
    public static void sendLevel2CustomVariable(String key, String page, Map<String, String> mapFormParams){
        Log.d();
        // Neither checks isXitiInit nor calls init before sending.
        if(!Config.enableXitiTagging)return;

        // An unknown key falls back to "8", so in practice the hit is sent only when mapFormParams
        // has at least one entry.
        String insertAdLevel2 = getLevel2Map(key);
        ATParams atp = new ATParams();
        atp.setPage(page);

        if (!ACUtils.isEmpty(insertAdLevel2) && mapFormParams != null && mapFormParams.size() > 0) {
            atp.setLevel2(insertAdLevel2);
            Log.d("page: " + page);
            for (Map.Entry<String, String> entry : mapFormParams.entrySet()) {
                Log.d("          with f" + entry.getKey() + ": " + entry.getValue());
                // Each entry becomes a custom form variable keyed by the mapped form key.
                atp.setCustomForm(entry.getKey(), entry.getValue());
            }
            atp.xt_sendTag();
        }
    }

    /**
     * For Xiti campaign tag
     * @param context
     * @param campaignId
     * @param isImpOrClk - show/click
     */
    public static void sendCampaign(Context context, String campaignId, boolean isImpOrClk){
        if(!Config.enableXitiTagging) return;

        // Tries a lazy init and returns if the configuration is still incomplete.
        if(!isXitiInit) init(context);
        if(!isXitiInit) return;

        ATParams atp = new ATParams() ;
        // An empty campaign id sends nothing. The first xt_ad argument is true for an impression
        // and false for a click.
        if(!ACUtils.isEmpty(campaignId)){
            atp.xt_ad(isImpOrClk, true, campaignId, "", "", "", "", "", "", "");
            Log.d("sendCampaign for campaign_id-> "+campaignId+" with param (show: true, Or click: false): "+isImpOrClk);
            atp.xt_sendTag();
        }
    }

    /**
     * Keys 1 to 4 read "campaign_id" from the matching notification map, giving null if that entry
     * is missing. Any other key, e.g. 5, returns "5".
     */
    public static String getCampaignId(int key){
        String id;
        switch (key){
            case CAMPAIGN_NOTIFICATION_REACTIVATE:
                id = inactiveUserNotificationMap.get("campaign_id");
                break;
            case CAMPAIGN_NOTIFICATION_INSERT_AD:
                id = insertAdNotificationMap.get("campaign_id");
                break;
            case CAMPAIGN_NOTIFICATION_DRAFT_AD:
                id = draftAdNotificationMap.get("campaign_id");
                break;
            case CAMPAIGN_NOTIFICATION_BOOKMARK:
                id = bookmarkNotificationMap.get("campaign_id");
                break;
            default:
                id = ""+key;
                break;
        }
        return id;
    }

    // ================================================
    // Publisher tag
    // ================================================
    public static void sendPublisherTag(Context context, int pageNo, String pageName, Map<String, String> mapX){
        if(!Config.enableXitiTagging) return;

        if(!isXitiInit) init(context);
        if(!isXitiInit) return;

        // mapX must not be null. Each value is wrapped in brackets, and a missing key becomes
        // "[null]" through string concatenation. The last field prefixes the page number: 2 and
        // "Step" give "2[Step]".
        ATParams atp = new ATParams();
        atp.xt_ad(
                false,
                false,
                OPEN_TAG+mapX.get(CATEGORY)+CLOSE_TAG,
                OPEN_TAG+mapX.get(LOCATION)+CLOSE_TAG,
                OPEN_TAG+mapX.get(COMMON_FIELDS)+CLOSE_TAG,
                OPEN_TAG+mapX.get(PHOTO)+CLOSE_TAG,
                OPEN_TAG+mapX.get(CATEGORY_PARAMS)+CLOSE_TAG,
                OPEN_TAG+mapX.get(CATEGORY_PARAMS_FIELDS)+CLOSE_TAG,
                pageNo + OPEN_TAG+pageName+CLOSE_TAG,"") ;
        Log.d("page name-> "+pageName+" with param: "+mapX);

        atp.xt_sendTag();
    }

}
