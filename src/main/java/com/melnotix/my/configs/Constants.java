/*
 * Collects shared constants in one class: short keys and the one-letter or numeric codes paired
 * with them, display labels, HTML fragments, URI scheme names and an email-matching regular
 * expression. There are no methods and no instances; callers read the static fields directly.
 * Several different names hold identical values, so an equality check on the value alone cannot
 * tell them apart. Every field is final except the four scheme and separator strings at the top.
 */
package com.melnotix.my.configs;

public class Constants {
	/**
	 * These four fields are not final, so an assignment anywhere changes the value every reader
	 * sees. They are also not compile-time constants, unlike the final fields below, whose values
	 * are copied into each class that uses them.
	 */
	public static String HTTP_SCHEME = "http";
	public static String HTTPS_SCHEME = "https";
	/**
	 * EQUAL and AND join pairs, for example "q" + "=" + "car" + "&" + "so" + "=" + "1" gives
	 * "q=car&so=1".
	 */
	public static String EQUAL = "=";
	public static String AND = "&";
	public static final String EDIT_AD_KEY = "edit_ad";
	public static final String LIST_ID_KEY = "list_id";
	public static final String PHONE_HIDDEN = "phone_hidden";
	public static final String AD_HASH = "ad_hash";
	public static final String PRICELIST = "pricelist";
	public static final String LAST_SIGUP_PREFS = "last_signup";
	public static final String VERIFY_PASSWORD = "verification_password";
	public static final String KEYWORD = "q";
	/**
	 * The key "so" takes only the paired values "1" (enabled) or "0" (disabled) defined next.
	 */
	public static final String TITLE_ONLY = "so";
	public static final String TITLE_ONLY_ENABLED = "1";
	public static final String TITLE_ONLY_DISABLED = "0";
	public static final String REGION = "region";
	/**
	 * These one-letter codes are the values paired with the TYPE key "st"; TYPE_ALL "a" is a
	 * further choice, and POSTED_BY_ALL reuses the letter "a".
	 */
	public static final String TYPE_WANTED_TO_RENT = "h";
	public static final String TYPE_WANTED = "k";
	public static final String TYPE_RENT = "u";
	public static final String TYPE_SALE = "s";
	/**
	 * STR_TYPE and TYPE_TXT both hold "type", which differs from TYPE "st", so the similarly named
	 * fields do not produce the same key.
	 */
	public static final String STR_TYPE = "type";
	public static final String TYPE = "st";
	public static final String TYPE_TXT = "type";
	public static final String TYPE_ALL = "a";
	public static final String AREA = "w";
	public static final String CATEGORY = "cg";
	public static final String CATEGORY_TXT = "category";
	public static final String IMAGES = "images";
	public static final String SUBAREA = "subarea";
	public static final String REGION_NAME = "Region Name";
	public static final String SUB_REGION_NAME = "Sub Region";
	public static final String SORT_BY = "sp";
	/**
	 * These three codes go with the AREA key "w", and each is a numeric string rather than an int.
	 */
	public static final String AREA_SPECIFIC = "1";
	public static final String AREA_NEIGHBOURING = "2";
	public static final String AREA_ENTIRE_COUNTRY = "3";
	public static final String OFFSET = "o";
	/**
	 * Both names hold the same value "7020", so a comparison against either one matches the same
	 * input.
	 */
	public static final String CAT_ID_NOT_SORTED = "7020";
	public static final String CAT_ID_NOT_POSTED = "7020";
	public static final String POSTED_BY = "f";
	public static final String POSTED_BY_ALL = "a";
	public static final String POSTED_BY_PRIVATE = "p";
	public static final String POSTED_BY_COMPANY = "c";
	public static final String POSTED_BY_COMPANY_ID = "1";
	/**
	 * These are ints, unlike the string SORT_BY key "sp", so they must be converted with
	 * String.valueOf before being joined into a string, giving "sp=1" for price.
	 */
	public static final int SORT_BY_PRICE = 1;
	public static final int SORT_BY_DATE = 0;
	public static final String AD = "ad";
	public static final String ID = "id";
	public static final String PARAMS = "params";
	public static final String CAT_NAME = "Category Name";
	public static final String SUB_CAT_NAME = "Sub Category";
	/**
	 * ALL_REGION and ALL_CATEGORY share the value "0".
	 */
	public static final String ALL_REGION = "0";
	public static final String ALL_CATEGORY = "0";
	public static final String TOKEN = "token";
	public static final String PASSWORD = "password";
	public static final String SLASH = "/";
	public static final String UNDERSCORE = "_";
	/**
	 * LABEL_VALUE already begins with an underscore, so "region" + LABEL_VALUE gives
	 * "region_value" with no extra UNDERSCORE needed.
	 */
	public static final String LABEL_VALUE = "_value";
	public static final String CHAT_PAGE = "chat_page";
	public static final String ADVIEW = "adview";
	public static final String ADSDETAIL = "ads_detail";
	public static final String CAR_CATEGORY = "Cars";
	public static final String HASH = "hash";
	public static final String CERTIFIED = "certified";
	public static final String BUYER = "Buyer";
	public static final String SELLER = "Seller";
	public static final String SELLER_ONBOARD_PAGENAME = "Seller Onboard";
	public static final String PRIVATE = "Private";
	public static final String COMPANY = "Company";
	public static final String REPLY_TYPE = "Reply Type";
	public static final String FUNNEL_STAGE = "Funnel Stage";
	public static final String SMS = "SMS";
	public static final String CHAT = "Chat";
	public static final String CALL = "CALL";
	public static final String MONTH = "Month";
	public static final String YEAR = "Year";
	public static final String POST_AS = "Post As";
	public static final String MARK_AS_SOLD = "MARK AS SOLD";
	public static final String DELETE_AD = "DELETE AD";
	public static final String DELETE_REASON = "delete_reason";
	public static final String NEWAD = "newad";
	public static final String EDITAD = "editad";
	public static final String EDITAPI = "edit_api";
	public static final String FROM_SIGNIN = "from_signin";
	public static final String FROM_SIGNUP = "from_signup";
	public static final String FROM = "from";
	public static final String EDIT_AD = "EDIT AD";

	public static final String PREVIEW = "preview";
	public static final String MALAYSIA = "Malaysia";

	public static final String PRICERANGE = "pricerange";
	public static final String REGION_SINGAPORE = "15";
	public static final String EMPTY_STRING = "";
	public static final String EMPTY_RANGE = "-";

	public static final String LIVEADS = "liveads";
	public static final String ACTION = "action";
	public static final String APP_ID = "app_id";
	public static final String ANDROID = "android";
	public static final String USER_ACCOUNT = "ua";
	public static final String TPA = "tpa";

	/**
	 * This holds a real newline character, not a markup tag, unlike the HTML fragments that
	 * follow.
	 */
	public static final String NEW_LINE_TAG = "\n";
	public static final String STRONG_OPEN_TAG = "<strong>";
	public static final String STRONG_CLOSE_TAG = "</strong>";
	public static final String BOLD_OPEN_TAG = "<b>";
	public static final String BOLD_CLOSE_TAG = "</b>";
	public static final String BREAK_TAG = "<br/>";

	public static final String ONE_SPACE = " ";
	/**
	 * DATE_SEPERATOR and EMPTY_RANGE are both a bare "-", while DASH further down pads it with
	 * spaces to " - ".
	 */
	public static final String DATE_SEPERATOR = "-";

	public static final String IS_EDITING_ADS = "is_Editing_Ads";

	/**
	 * The prefix ends with a hyphen, so appending an id gives "android-app-42" without a
	 * separator.
	 */
	public static final String CHAT_UNIQUE_ID_PREFIX = "android-app-";
	/**
	 * The trailing space is part of the value: "RM " + "1000" gives "RM 1000".
	 */
	public static final String RM_PREFIX = "RM ";
	public static final String IMAGE_URL = "image_url";
	public static final String IMAGE_KEY = "image";
	public static final String IMAGE_CNT_KEY = "image_count";
	public static final String TODAY = "Today";

	/**
	 * The leading dot makes this directory hidden from default listings on Unix-like file systems.
	 */
	public static final String IMAGE_LOCAL_ROOT_DIR_NAME = ".mudahCarLocal";
	public static final String IMAGE_FILENAME_LOCAL_PREFIX = "local_";

	public static final String DUPLICATE_DATE = "01";

	/**
	 * CODE, STATUS and MSG are uppercase, and string keys are case-sensitive, so STATUS "STATUS"
	 * and STATUS_SMALL "status" name different keys.
	 */
	public static final String CODE = "CODE";
	public static final String STATUS = "STATUS";
	public static final String STATUS_SMALL = "status";
	public static final String TRANS_OK = "TRANS_OK";
	public static final String TRANS_ERROR = "TRANS_ERROR";
	public static final String MSG = "MSG";

	public static final String FREE = "free";
	public static final String COMMA = ",";
	public static final String OPEN_BLACKET = "(";
	public static final String CLOSE_BLACKET = ")";
	public static final String DASH = " - ";
	/**
	 * This is the HTML non-breaking-space entity, not a space character; ONE_SPACE above is the
	 * plain " ".
	 */
	public static final String SPACE = "&nbsp;";
	public static final String OK = "OK";
	public static final String CHAT_INBOX = "chat_inbox";
	public static final String CALL_FB = "call_fb";
	public static final String FACEBOOK = "facebook";
	public static final String INSTAGRAM = "instagram";
    /**
     * WHATSAPP and WHATS_APP differ by an underscore, while PUSH_CHAT_ROOM_ID and ROOM_ID below
     * share "room_id".
     */
    public static final String WHATSAPP = "whatsapp";
	public static final String WHATS_APP = "whats_app";
	public static final String ACTIVATION = "activation";
	public static final String PUSH_CHAT_ROOM_ID = "room_id";
	public static final String ROOM_ID = "room_id";
	public static final String SIGNUP = "signup";
	public static final String EDIT_VALIDATE_AD = "edit_validate_ad";
	public static final String VALIDATE_AD = "validate_ad";
	public static final String UNKNOWN = "unknown";
	public static final String PRICE_KEY = "price";
	public static final String OLD_PRICE_KEY = "old_price";
	public static final String REG_DATE = "regdate";
	public static final String USERS = "users";
	public static final String THUMBNAIL_DIGEST = "thumbnail_digest";
	public static final String LOGIN_TYPE = "login_type";
	public static final String FB_ID_KEY = "fb_user_id";
	public static final String EMAIL_KEY = "email";
	public static final String PHONE_KEY = "phone";

	public static final String EMAIL_VALIDATOR = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,4}$";

	public static final String SOURCE = "source";
	public static final String COMPANY_AD = "company_ad";
	public static final String AD_SRC_COMPANY = "1";
	public static final String AD_TYPE = "ad_type";
	public static final String AD_TYPE_KEY = "adtype";

	/**
	 * FILE_SCHEME is the bare scheme "file", while FILE includes the colon, so FILE + "/tmp/a.jpg"
	 * gives "file:/tmp/a.jpg".
	 */
	public static final String FILE_SCHEME = "file";
	public static final String CONTENT_SCHEME = "content";
	public static final String FILE = "file:";

	public static final String PARAMETERS = "parameters";
	public static final String ORDERED_PARAMS = "ordered_parameters";
	public static final String QUEUES = "queues";
	public static final String OPTIONS = "options";
	public static final String DATA = "data";
	public static final String USERID = "user_id";
	public static final String ERROR = "error";
	public static final String URL = "url";
	public static final String RESP_CODE = "response_code";
	public static final String RAWJSONOBJECT = "rawJSONObject";

	public static final String DATE_KEY = "date";
	public static final String AD_ID = "ad_id";
	public static final String LIST_IMAGE_URL = "LIST_IMAGE_URL";

	public static final String CURRENT_ITEM = "CURRENT_ITEM";

	public static final String MESSAGE = "message";
	public static final String MARKDOWN_KEY = "show_markdown";
	public static final String RELOGIN_MSG = "relogin_msg";
	public static final String INSERTAD = "insertad";
	public static final String LOADAD = "loadad";

	public static final String MALE_SHORT = "m";
	public static final String FEMALE_SHORT = "f";
	/**
	 * The string and the int hold the same number, and String.valueOf(CARS_CATEGORY_ID) equals
	 * CARS_CATEGORY_ID_STR only while both are kept at 1020.
	 */
	public static final String CARS_CATEGORY_ID_STR = "1020";
	public static final int CARS_CATEGORY_ID = 1020;

	public static final String CHAT_PRODUCT = "chat_product";

	public static final String PAY_TYPE = "pay_type";
	public static final String TRANSMISSION = "transmission";
	public static final String TRANSMISSION_BOTH_TYPE = "3";

	public static final String BODY_KEY = "body";
	public static final String NAME_KEY = "name";
	public static final String SUBJECT_KEY = "subject";
	public static final String PHONE = "Phone";

	/**
	 * EMAIL "Email" and EMAIL_LOGIN_TYPE "email" differ only in case, so equals treats them as
	 * different and equalsIgnoreCase treats them as the same; PHONE and PHONE_KEY relate the same
	 * way.
	 */
	public static final String EMAIL = "Email";
	public static final String EMAIL_LOGIN_TYPE = "email";
	public static final String FROM_ADVIEW = "from_adview";

}
