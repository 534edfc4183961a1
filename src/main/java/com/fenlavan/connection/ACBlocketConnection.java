/*
 * Downloads the category and region lists from a REST resource, keeps the raw JSON in shared
 * preferences, and turns it into category and region data sets stored on ACSettings. Both the live
 * fetch and the restore from saved JSON go through the same prepare methods, which set
 * ACReferences.categoriesFetched or regionsFetched only when the expected array is present. The
 * handler-based fetches run the request on a new thread, and callers wait in static handler lists
 * guarded by one lock each. A dispatch sends every waiting handler a Message whose arg1 carries
 * the result code, then empties the list.
 */
package com.fenlavan.connection;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.melnotix.my.R;
import com.fenlavan.datasets.ACCategoriesDataSet;
import com.fenlavan.datasets.ACCategory;
import com.fenlavan.datasets.ACCategoryGroup;
import com.fenlavan.datasets.ACMunicipality;
import com.fenlavan.datasets.ACParameterCache;
import com.fenlavan.datasets.ACReferences;
import com.fenlavan.datasets.ACRegion;
import com.fenlavan.datasets.ACRegionsDataSet;
import com.fenlavan.datasets.ACSettings;
import com.fenlavan.datasets.ACSubarea;
import com.fenlavan.datasets.AdsType;
import com.fenlavan.utils.ACUtils;
import com.fenlavan.utils.Log;
import com.fenlavan.utils.PreferencesUtils;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ACBlocketConnection {

	/**
	 * Lazily created shared instance returned by getACBlocketConnection.
	 */
	public static ACBlocketConnection acBlocketConnection;
	/**
	 * Static, so each new ACBlocketConnection replaces the cache seen by every user of this class.
	 */
	public static ACParameterCache parameterCache;

	public ACBlocketConnection(Context context) {
		parameterCache = new ACParameterCache();
	}

	/**
	 * Creates the instance on the first call only; later calls return the same object and ignore
	 * the context passed in.
	 */
	public static ACBlocketConnection getACBlocketConnection(Context context) {
		if (acBlocketConnection == null) {
			acBlocketConnection = new ACBlocketConnection(context);
		}
		return acBlocketConnection;
	}

	/**
	 * Each lock guards the handler list below with the same subject; every add, iteration and
	 * clear of that list happens while holding it.
	 */
	static ReentrantLock regionHandlerLock = new ReentrantLock();
	static ReentrantLock categoryHandlerLock = new ReentrantLock();
	static ArrayList<Handler> fetchRegionHandlers = new ArrayList<>();
	static ArrayList<Handler> fetchCategoryHandlers = new ArrayList<>();

	/**
	 * Value of the "all" GET parameter sent with region requests.
	 */
	private static final String ALL_VALUE = "1";
	/**
	 * Id given to both the "all categories" group and every per-group "all" option.
	 */
	private static final String ALL_CAT_VALUE = "0";
	/**
	 * A skip_extra_query value equal to this, ignoring case, turns skipping on; any other
	 * non-empty value turns it off.
	 */
	private static final String ENABLE_SKIP_EXTRA_QUERY = "1";

	private static final String ACTION = "action";
	private static final String CATEGORIES = "categories";
	private static final String VIRTUAL = "virtual";
	private static final String TYPES = "types";
	private static final String REGIONS = "regions";
	private static final String AREA = "area";
	private static final String SUB_AREA = "subarea";
	private static final String SUB_CATEGORIES = "subcategories";
	private static final String NAME = "name";
	private static final String ID = "id";
	private static final String PARENT = "parent";
	private static final String DEFAULT_TYPE = "default_type";
	private static final String FILTER = "filter";
	private static final String SUB_REGION = "sub-region";
	private static final String PROVINCE = "province";
	private static final String EXTRA_QUERY = "extra_query";
	private static final String SKIP_EXTRA_QUERY = "skip_extra_query";
	private static final String POST = "POST";
	private static final String GET = "GET";
	private static final String ALL = "all";
	private static final String CATEGORIES_SEARCH = "categories_search";
	private static final String HAS_VIRTUAL = "has_virtual";

	/**
	 * Adds one extra group with id "0" and the localized "all categories" name, taking its filter
	 * flag, default type and ad types from the top level of the response rather than from any one
	 * category. It adds to the list returned by getCategoryGroups, so callers run it after
	 * setCategoryGroups. That way the extra group is placed after the parsed groups.
	 */
	public static void fixCategories(Context context, ACCategoriesDataSet categoriesDataSet, JSONObject jsonStringResponse) {
		ACCategoryGroup acAllCategoryGroup = new ACCategoryGroup();
		acAllCategoryGroup.setId(ALL_CAT_VALUE);
		acAllCategoryGroup.setName(context.getString(R.string.ads_list_search_field_all_categories));
		acAllCategoryGroup.setHasFilter(jsonStringResponse.optBoolean(FILTER, false));
		acAllCategoryGroup.setDefaultAdType(jsonStringResponse.optString(DEFAULT_TYPE));
		JSONArray adsTypesArray = jsonStringResponse.optJSONArray(TYPES);
		if(adsTypesArray != null){
			ArrayList<AdsType> allAdsTypeArray = reformatJsonAdsTypesToArray(adsTypesArray);
			acAllCategoryGroup.setAdsType(allAdsTypeArray);
		}
		categoriesDataSet.getCategoryGroups().add(acAllCategoryGroup);
	}

	/**
	 * Builds a fresh "all" entry each time, with only id and name set, so no instance is shared
	 * between lists.
	 */
	private static ACCategory getCategoryAllOption(Context context) {
		ACCategory acAllCategory = new ACCategory();
		acAllCategory.setId(ALL_CAT_VALUE);
		acAllCategory.setName(context.getString(R.string.blocket_connection_all));
		return acAllCategory;
	}

	/**
	 * Stores the whole response, including any categories_search array, so that the restore path
	 * can rebuild both category data sets from this one key.
	 */
	private static void saveCategories(Context context, JSONObject response){
		SharedPreferences.Editor editor = PreferencesUtils.getSharedPreferences(context).edit();
		String data = !(response instanceof JSONObject) ? response.toString() : JSONObjectInstrumentation.toString(response);
		editor.putString("categories_list_json", data).apply();
	}

	/**
	 * Stores the full region response under its own key; getRegionsFromSavedData reads the same
	 * key back.
	 */
	private static void saveRegions(Context context, JSONObject response){
		SharedPreferences.Editor editor = PreferencesUtils.getSharedPreferences(context).edit();
		String data = !(response instanceof JSONObject) ? response.toString() : JSONObjectInstrumentation.toString(response);
		editor.putString("region_list_json", data).apply();
	}

	/**
	 * Parses each element of the categories array into a group with its ad types and
	 * subcategories. A null element still adds an empty group, so group positions match array
	 * indexes. allArray collects every category at every depth across all groups, while each
	 * group's list also ends with an "all" option. Nothing is stored, and the fetched flag stays
	 * unchanged, when the array is absent.
	 */
	private static void prepareCategories(final Context context, JSONObject jsonStringResponse) {
		ACSettings acSettings = ACSettings.getACSettings();
		// CATEGORIES
		ACCategoriesDataSet acCategoriesDataSet = new ACCategoriesDataSet();
		JSONArray categoriesJSONArray = jsonStringResponse.optJSONArray(CATEGORIES);
		if (categoriesJSONArray != null) {
			ArrayList<ACCategoryGroup> categoriesGroupsArray = new ArrayList<ACCategoryGroup>();
			ArrayList<ACCategory> allArray = new ArrayList<ACCategory>();
			for(int i = 0 ; i < categoriesJSONArray.length() ; i++) {
				ACCategoryGroup acCategoryGroup= new ACCategoryGroup();
				JSONObject categoryJson = categoriesJSONArray.optJSONObject(i);
				if (categoryJson != null){
					acCategoryGroup.setId(categoryJson.optString(ID));
					acCategoryGroup.setName(categoryJson.optString(NAME));
					acCategoryGroup.setHasFilter(categoryJson.optBoolean(FILTER, false));
					acCategoryGroup.setDefaultAdType(categoryJson.optString(DEFAULT_TYPE));

					// set ads type
					if (categoryJson.has(TYPES)){
						JSONArray typesJsonArray = categoryJson.optJSONArray(TYPES);
						if(typesJsonArray != null){
							ArrayList<AdsType> adsTypeArray = reformatJsonAdsTypesToArray(typesJsonArray);
							acCategoryGroup.setAdsType(adsTypeArray);
						}
					}

					// set sub-categories
					if (categoryJson.has(SUB_CATEGORIES)){
						JSONArray subCategoriesArray = categoryJson.optJSONArray(SUB_CATEGORIES);
						if (subCategoriesArray != null){
							// allArray is shared across every group and filled by the recursion,
							// so after the loop it holds the categories of all groups.
							ArrayList<ACCategory> categoriesArray = getCategoriesArrayList(context, subCategoriesArray, allArray, acCategoryGroup.getName());

							acCategoryGroup.setCategories(categoriesArray);
							// The "all" option is appended after the real subcategories and is
							// never added to allArray.
							categoriesArray.add(getCategoryAllOption(context));
						}
					}
				}
				categoriesGroupsArray.add(acCategoryGroup);
			}
			acCategoriesDataSet.setAllCategory(allArray);
			acCategoriesDataSet.setCategoryGroups(categoriesGroupsArray);
			// Runs after setCategoryGroups, so the "all categories" group ends up after the parsed
			// groups.
			fixCategories(context,acCategoriesDataSet,jsonStringResponse);
			acSettings.setAcCategoriesDataSet(acCategoriesDataSet);
			ACReferences.categoriesFetched = true;
		}
	}

	/**
	 * Same parsing as prepareCategories but for the categories_search array. It also reads
	 * has_virtual per group and stores the result as the search data set. It sets the same
	 * categoriesFetched flag, so either array alone marks categories as fetched.
	 */
	private static void prepareCategoriesForSearch(final Context context, JSONObject jsonStringResponse) {
		ACSettings acSettings = ACSettings.getACSettings();
		// CATEGORIES_SEARCH
		ACCategoriesDataSet acCategoriesDataSet = new ACCategoriesDataSet();
		JSONArray categoriesSearchJSONArray = jsonStringResponse.optJSONArray(CATEGORIES_SEARCH);
		if (categoriesSearchJSONArray != null) {
			ArrayList<ACCategoryGroup> categoriesGroupsArray = new ArrayList<ACCategoryGroup>();
			ArrayList<ACCategory> allArray = new ArrayList<ACCategory>();
			for(int i = 0 ; i < categoriesSearchJSONArray.length() ; i++) {
				ACCategoryGroup acCategoryGroup= new ACCategoryGroup();
				JSONObject categoryJson = categoriesSearchJSONArray.optJSONObject(i);
				if (categoryJson != null){
					acCategoryGroup.setId(categoryJson.optString(ID));
					acCategoryGroup.setName(categoryJson.optString(NAME));
					acCategoryGroup.setHasFilter(categoryJson.optBoolean(FILTER, false));
					acCategoryGroup.setHasVirtualCategory(categoryJson.optBoolean(HAS_VIRTUAL, false));
					acCategoryGroup.setDefaultAdType(categoryJson.optString(DEFAULT_TYPE));

					// set ads type
					if (categoryJson.has(TYPES)){
						JSONArray typesJsonArray = categoryJson.optJSONArray(TYPES);
						if(typesJsonArray != null){
							ArrayList<AdsType> adsTypeArray = reformatJsonAdsTypesToArray(typesJsonArray);
							acCategoryGroup.setAdsType(adsTypeArray);
						}
					}

					// set sub-categories
					if (categoryJson.has(SUB_CATEGORIES)){
						JSONArray subCategoriesArray = categoryJson.optJSONArray(SUB_CATEGORIES);
						if (subCategoriesArray != null){
							ArrayList<ACCategory> categoriesArray = getCategoriesArrayList(context, subCategoriesArray, allArray, acCategoryGroup.getName());
							acCategoryGroup.setCategories(categoriesArray);
							categoriesArray.add(getCategoryAllOption(context));
						}
					}
				}
				categoriesGroupsArray.add(acCategoryGroup);
			}
			acCategoriesDataSet.setAllCategory(allArray);
			acCategoriesDataSet.setCategoryGroups(categoriesGroupsArray);
			fixCategories(context,acCategoriesDataSet,jsonStringResponse);
			acSettings.setAcCategoriesForSearchDataSet(acCategoriesDataSet);
			ACReferences.categoriesFetched = true;
		}
	}

	/**
	 * Recursively turns a JSON array of subcategories into ACCategory objects and appends every
	 * one, nested ones included, to allArray. Nested subcategories become the virtual categories
	 * of their parent. They keep the top group's name as parentName and get their own trailing
	 * "all" option. A null array element still yields an empty ACCategory in both lists.
	 */
	private static ArrayList<ACCategory> getCategoriesArrayList(Context context, JSONArray subCategoriesArray, ArrayList<ACCategory> allArray, String parentName) {
		ArrayList<ACCategory> categoriesArray = new ArrayList<ACCategory>();
		for(int j = 0 ; j < subCategoriesArray.length() ; j++) {
			ACCategory acCategory = new ACCategory();

			JSONObject subCategoriesJson = subCategoriesArray.optJSONObject(j);
			if (subCategoriesJson != null){
				acCategory.setId(subCategoriesJson.optString(ID));
				acCategory.setName(subCategoriesJson.optString(NAME));
				acCategory.setParent(subCategoriesJson.optString(PARENT));
				acCategory.setParentName(parentName);
				acCategory.setDefaultAdType(subCategoriesJson.optString(DEFAULT_TYPE));
				acCategory.setHasFilter(subCategoriesJson.optBoolean(FILTER, false));
				acCategory.setVirtualCategory(subCategoriesJson.optBoolean(VIRTUAL, false));
				acCategory.setExtraQuery(subCategoriesJson.optString(EXTRA_QUERY));
				// skip_extra_query is applied only when present and non-empty, so an absent key
				// leaves the ACCategory default untouched.
				if(!ACUtils.isEmpty(subCategoriesJson.optString(SKIP_EXTRA_QUERY))) {
					acCategory.setSkipExtraQuery(ENABLE_SKIP_EXTRA_QUERY.equalsIgnoreCase(subCategoriesJson.optString(SKIP_EXTRA_QUERY)));
				}

				// set ads type
				if (subCategoriesJson.has(TYPES)){
					JSONArray typesJsonArray = subCategoriesJson.optJSONArray(TYPES);
					if(typesJsonArray != null){
						ArrayList<AdsType> adsTypeArray = reformatJsonAdsTypesToArray(typesJsonArray);
						acCategory.setAdsType(adsTypeArray);
					}
				}

				// set virtual categories
				if (subCategoriesJson.has(SUB_CATEGORIES)){
					JSONArray subSubCategoriesArray = subCategoriesJson.optJSONArray(SUB_CATEGORIES);
					if (subSubCategoriesArray != null){
						// The recursion passes the top group's name on, not this category's name,
						// so parentName always names the group at the top level.
						ArrayList<ACCategory> virtualCategoriesArray = getCategoriesArrayList(context, subSubCategoriesArray, allArray, parentName);
						virtualCategoriesArray.add(getCategoryAllOption(context));
						acCategory.setVirtualCategories(virtualCategoriesArray);
					}
				}

			}
			allArray.add(acCategory);
			categoriesArray.add(acCategory);
		}
		return categoriesArray;
	}

	/**
	 * Blocks the calling thread on the request. A null response notifies no handler at all. A
	 * non-null response notifies RESULT_OK even when neither categories nor categories_search is
	 * present.
	 */
	public static void fetchCategories(Context context) {
		ACRESTClientAuth acRESTAuth = new ACRESTClientAuth();
		acRESTAuth.setMethod(GET);
		acRESTAuth.setResource(CATEGORIES);

		JSONObject jsonStringResponseObject = acRESTAuth.makeSynchronousRESTCallWithError();

		if (jsonStringResponseObject != null) {
			// CATEGORIES
			if(jsonStringResponseObject.optJSONArray(CATEGORIES) != null) {
				// Saving happens before parsing and only when the categories array exists. A
				// response carrying only categories_search is parsed but never saved.
				saveCategories(context, jsonStringResponseObject);
				prepareCategories(context, jsonStringResponseObject);
			}

			// CATEGORIES_SEARCH
			if(jsonStringResponseObject.optJSONArray(CATEGORIES_SEARCH) != null) {
				prepareCategoriesForSearch(context, jsonStringResponseObject);
			}
			sendResultToCategoryHandlers(ACReferences.RESULT_OK);
		}
		Log.d("fetchCategories: " + ACReferences.categoriesFetched);
	}

	/**
	 * When nothing is saved, the default is the text of an empty JSON object. That text parses
	 * fine, but it has no arrays, so no data set is built and no flag changes. The search data set
	 * is restored before the main one, and both read the same saved string.
	 */
	public static void getCategoriesFromSavedData(Context context) {
		SharedPreferences sharedPreferences = PreferencesUtils.getSharedPreferences(context);
		JSONObject defaultObject = new JSONObject();
		String jsonStringResponse = sharedPreferences.getString("categories_list_json", !(defaultObject instanceof JSONObject) ? defaultObject.toString() : JSONObjectInstrumentation.toString(defaultObject));
		getCategoriesForSearchFromSavedData(context, jsonStringResponse);
		getCategoriesFromSavedData(context, jsonStringResponse);
	}

	/**
	 * A JSONException from bad saved text is logged and swallowed, leaving the previous data set
	 * and flag as they were.
	 */
	private static void getCategoriesFromSavedData(Context context, String jsonStringResponse){
		try {
			if(!ACUtils.isEmpty(jsonStringResponse)){
				JSONObject jsonStringResponseObject = JSONObjectInstrumentation.init(jsonStringResponse);
				prepareCategories(context, jsonStringResponseObject);
				Log.d("Successfully restored categories list data");
			}
        } catch (JSONException e) {
        	Log.e(e);
        }
	}

	private static void getCategoriesForSearchFromSavedData(Context context, String jsonStringResponse){
		try {
			if(!ACUtils.isEmpty(jsonStringResponse)){
				JSONObject jsonStringResponseObject = JSONObjectInstrumentation.init(jsonStringResponse);
				prepareCategoriesForSearch(context, jsonStringResponseObject);
				Log.d("Successfully restored categories for search list data");
			}
        } catch (JSONException e) {
        	Log.e(e);
        }
	}

	/**
	 * Registers the handler first, then either answers at once or starts a background fetch. When
	 * the flag is already set, the immediate RESULT_OK dispatch also releases every other handler
	 * still waiting. Otherwise the new thread's outcome, RESULT_OK or RESULT_ERROR, goes to every
	 * handler registered by then.
	 */
	public static void fetchCategories(final Context context, Handler categoryHandler) {
		Thread fetchCategoriesThread = new Thread(new Runnable() {
			@Override
			public void run() {
				ACRESTClientAuth acRESTAuth = new ACRESTClientAuth();
				acRESTAuth.setMethod(GET);
				acRESTAuth.setResource(CATEGORIES);

				JSONObject jsonStringResponseObject = acRESTAuth.makeSynchronousRESTCallWithError();
				if (jsonStringResponseObject != null) {
					// CATEGORIES
					if(jsonStringResponseObject.optJSONArray(CATEGORIES) != null) {
						saveCategories(context, jsonStringResponseObject);
						prepareCategories(context, jsonStringResponseObject);
					}

					// CATEGORIES_SEARCH
					if(jsonStringResponseObject.optJSONArray(CATEGORIES_SEARCH) != null) {
						prepareCategoriesForSearch(context, jsonStringResponseObject);
					}
					sendResultToCategoryHandlers(ACReferences.RESULT_OK);
				}
				else {
					// The error case sends RESULT_ERROR and clears the list, so waiting handlers
					// are told once and must call again to retry.
					sendResultToCategoryHandlers(ACReferences.RESULT_ERROR);
				}
				Log.d("fetchCategories with Handler: " + ACReferences.categoriesFetched);
			}
		});
		categoryHandlerLock.lock();
		try {
			fetchCategoryHandlers.add(categoryHandler);
		} finally {
			categoryHandlerLock.unlock();
		}

		// This reads the flag outside any lock. Categories restored from saved data also set it,
		// so a restore makes later calls answer without a network request.
		if(ACReferences.categoriesFetched){
			sendResultToCategoryHandlers(ACReferences.RESULT_OK);
		}
		else if(!fetchCategoriesThread.isAlive()){
			fetchCategoriesThread.start();
		}
	}

	/**
	 * Each registered handler gets exactly one message per dispatch, since the list is cleared
	 * under the same lock. A handler added after the clear waits for the next dispatch.
	 */
	private static void sendResultToCategoryHandlers(int result) {
		categoryHandlerLock.lock();
		try {
			for (Handler fetchCategoryHandler : fetchCategoryHandlers) {
				Message msg = new Message();
				msg.arg1 = result;
				fetchCategoryHandler.sendMessage(msg);
			}
			fetchCategoryHandlers.clear();
		} finally {
			categoryHandlerLock.unlock();
		}
	}

	/**
	 * Expects each array element to be an object keyed by region id. For example,
	 * {"regions":[{"r1":{"name":"North","sub-region":[{"m1":"Town"},{"m2":{"name":"City","subarea":[{"s1":"Centre"}]}}]}}]}
	 * yields one region r1 with municipalities m1 and m2, and m2 has subarea s1. Each element
	 * produces exactly one ACRegion; a null element adds an empty one.
	 */
	private static void prepareRegions(JSONObject jsonStringResponse) {
		ACSettings acSettings = ACSettings.getACSettings();
		// REGIONS
		ACRegionsDataSet acRegionsDataSet = new ACRegionsDataSet();
		JSONArray regionJSONArray = jsonStringResponse.optJSONArray(REGIONS);
		if (regionJSONArray != null) {
			ArrayList<ACRegion> regionsArray = new ArrayList<ACRegion>();
			for(int i = 0 ; i < regionJSONArray.length() ; i++) {
				ACRegion acRegion = new ACRegion();

				JSONObject regionJsonObject = regionJSONArray.optJSONObject(i);
				if (regionJsonObject != null){
					Iterator<String> keys = regionJsonObject.keys();

					while(keys.hasNext()) {
						String key = keys.next();
						JSONObject regionIdObject = regionJsonObject.optJSONObject(key);
						if (regionIdObject != null){
							// If an element holds several object-valued keys, each key overwrites
							// the id, name and municipalities of the same ACRegion, so the last
							// one processed wins.
							acRegion.setId(key);
							acRegion.setName(regionIdObject.optString(NAME));
							ArrayList<ACMunicipality> municipalityArray = new ArrayList<ACMunicipality>();

							// sub-region json array
							JSONArray municipalityJsonArray = regionIdObject.optJSONArray(SUB_REGION);
							// The municipality list is looked up under sub-region, then area, then
							// province, and the first array found is used.
							if(municipalityJsonArray == null)
								municipalityJsonArray = regionIdObject.optJSONArray(AREA);
							if(municipalityJsonArray == null)
								municipalityJsonArray = regionIdObject.optJSONArray(PROVINCE);

							if (municipalityJsonArray != null){
								for(int j = 0 ; j < municipalityJsonArray.length() ; j++) {
									JSONObject municipalityJsonObject = municipalityJsonArray.optJSONObject(j);
									if (municipalityJsonObject != null){
										Iterator<String> municipalityKeys = municipalityJsonObject.keys();
										// Every key in a municipality entry becomes its own
										// municipality, so one entry such as {"m1":"A","m2":"B"}
										// yields two.
										while(municipalityKeys.hasNext()) {
											ACMunicipality acMunicipality = new ACMunicipality();
											String municipalityKey = municipalityKeys.next();
											acMunicipality.setId(municipalityKey);
											JSONObject municipalityIdObject = municipalityJsonObject.optJSONObject(municipalityKey);
											// An object value with a subarea array gives the name
											// from its name field plus subareas. Any other value
											// is read as a plain string name.
											if(municipalityIdObject != null && municipalityIdObject.optJSONArray(SUB_AREA) != null){
												// SUB_AREA JSONArray
												ArrayList<ACSubarea> subareaArray = new ArrayList<ACSubarea>();
												acMunicipality.setName(municipalityIdObject.optString(NAME));
												JSONArray subAreaJsonArray = municipalityIdObject.optJSONArray(SUB_AREA);
												for(int q = 0 ; q < subAreaJsonArray.length() ; q++) {
													JSONObject subareaJsonObject = subAreaJsonArray.optJSONObject(q);
													if(subareaJsonObject != null){
														Iterator<String> subareaKeys = subareaJsonObject.keys();
														ACSubarea acSubarea = new ACSubarea();
														// Only the first key of each subarea object is read,
														// so {"s1":"Centre","s2":"Edge"} yields a single
														// subarea s1.
														String subareaKey = subareaKeys.next();
														acSubarea.setId(subareaKey);
														acSubarea.setName(subareaJsonObject.optString(subareaKey));

														subareaArray.add(acSubarea);
													}
												}
												acMunicipality.setSubareas(subareaArray);

											} else {
												String municipalityName = municipalityJsonObject.optString(municipalityKey);
												acMunicipality.setName(municipalityName);
											}
											municipalityArray.add(acMunicipality);
										}
									}
								}
								acRegion.setMunicipalities(municipalityArray);
							}
						}
					}
				}

				regionsArray.add(acRegion);
			}
			acRegionsDataSet.setRegions(regionsArray);
			acSettings.setAcRegionsDataSet(acRegionsDataSet);
			ACReferences.regionsFetched = true;
		}
	}

	/**
	 * Mirrors the category restore. An absent key falls back to empty-object text, which builds
	 * nothing, and a parse error is only logged.
	 */
	public static void getRegionsFromSavedData(Context context) {
		SharedPreferences sharedPreferences = PreferencesUtils.getSharedPreferences(context);
		JSONObject defaultObject = new JSONObject();
		String jsonStringResponse = sharedPreferences.getString("region_list_json", !(defaultObject instanceof JSONObject) ? defaultObject.toString() : JSONObjectInstrumentation.toString(defaultObject));

		try {
			if(!ACUtils.isEmpty(jsonStringResponse)){
				JSONObject jsonStringResponseObject = JSONObjectInstrumentation.init(jsonStringResponse);
				prepareRegions(jsonStringResponseObject);
				Log.d("Successfully restored regions list data");
			}
        } catch (JSONException e) {
        	Log.e(e);
        }
	}

	/**
	 * Blocks the calling thread. It never notifies region handlers, so any waiting handlers are
	 * released only by a handler-based fetch or by the flag check in one.
	 */
	public static void fetchRegions(final Context context) {
		ACRESTClientAuth acRESTAuth = new ACRESTClientAuth();

		acRESTAuth.setMethod(GET);
		acRESTAuth.setResource(REGIONS);
		Map<String, Object> newGetParameters = new HashMap<>();
		// Requests the region list with all=1.
		newGetParameters.put(ALL, ALL_VALUE);

		acRESTAuth.setGetParameters(newGetParameters);

		JSONObject jsonStringResponseObject = acRESTAuth.makeSynchronousRESTCallWithError();

		if (jsonStringResponseObject != null) {
			if(jsonStringResponseObject.optJSONArray(REGIONS) != null) {
				saveRegions(context, jsonStringResponseObject);
				prepareRegions(jsonStringResponseObject);
			}
		}
		Log.d("regionsFetched: " + ACReferences.regionsFetched);
	}

	/**
	 * Unlike the category variant, the success path here requires the regions array, and saving
	 * and parsing happen before the handlers are told. A response without that array counts as an
	 * error. The registration and dispatch rules are the same as in the handler-based category
	 * fetch.
	 */
	public static void fetchRegions(final Context context, Handler regionHandler) {
		Thread fetchRegionsThread = new Thread(new Runnable() {
			@Override
			public void run() {
				ACRESTClientAuth acRESTAuth = new ACRESTClientAuth();

				acRESTAuth.setMethod(GET);
				acRESTAuth.setResource(REGIONS);
				Map<String, Object> newGetParameters = new HashMap<String, Object>();
				newGetParameters.put(ALL, ALL_VALUE);

				acRESTAuth.setGetParameters(newGetParameters);

				JSONObject jsonStringResponseObject = acRESTAuth.makeSynchronousRESTCallWithError();

				if (jsonStringResponseObject != null && jsonStringResponseObject.optJSONArray(REGIONS) != null) {
					saveRegions(context, jsonStringResponseObject);
					prepareRegions(jsonStringResponseObject);
					sendResultToRegionHandler(ACReferences.RESULT_OK);
					sendResultToRegionHandler(ACReferences.RESULT_OK);
				}
				else {
					sendResultToRegionHandler(ACReferences.RESULT_ERROR);
				}
				Log.d("regionsFetched with Handler: " + ACReferences.regionsFetched);
			}
		});
		regionHandlerLock.lock();
		try {
			fetchRegionHandlers.add(regionHandler);
		} finally {
			regionHandlerLock.unlock();
		}

		// The flag is set by prepareRegions, including on a restore from saved data, and once set,
		// this call answers without a network request.
		if(ACReferences.regionsFetched){
			sendResultToRegionHandler(ACReferences.RESULT_OK);
		}
		else if(!fetchRegionsThread.isAlive()){
			fetchRegionsThread.start();
		}
	}

	/**
	 * Sends one message per registered handler and then clears the list under the lock. A second
	 * dispatch with nobody newly registered sends nothing.
	 */
	private static void sendResultToRegionHandler(int result) {
		regionHandlerLock.lock();
		try {
			for (Handler fetchRegionHandler : fetchRegionHandlers) {
				Message msg = new Message();
				msg.arg1 = result;
				fetchRegionHandler.sendMessage(msg);
			}
			fetchRegionHandlers.clear();
		} finally {
			regionHandlerLock.unlock();
		}
	}

	/**
	 * Flattens every key and value pair of every object in the array into one AdsType, in array
	 * order. For example, [{"s":"Sell","k":"Buy"},{"r":"Rent"}] yields three entries with ids s, k
	 * and r and those names as their names.
	 */
	public static ArrayList<AdsType> reformatJsonAdsTypesToArray(JSONArray typesJsonArray){
		ArrayList<AdsType> adsTypeArray = new ArrayList<AdsType>();
		for(int m = 0 ; m < typesJsonArray.length() ; m++) {
			JSONObject typesJson = typesJsonArray.optJSONObject(m);
			Iterator<String> iterator = typesJson.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = typesJson.optString(key);
				AdsType adsType = new AdsType();
				adsType.setId(key);
				adsType.setName(value);
				adsTypeArray.add(adsType);
			}
		}
		return adsTypeArray;
	}

	/**
	 * Uploads the stream held in ACReferences.cachedImageInputStream as a multipart file under key
	 * "image" named image.jpg. It posts to the newad resource with action upload_image, so that
	 * stream must be set before the call. The parsed response is returned as is, with an empty
	 * header map.
	 */
	protected static JSONObject newSolraNorImage() {
		ACRESTClientAuth acRESTClientAuth = new ACRESTClientAuth();
		HashMap<String, Object> postParameters = new HashMap<>();
		HashMap<String, String> headers = new HashMap<>();
		acRESTClientAuth.setMethod(POST);
		acRESTClientAuth.setResource("newad");

		postParameters.put(ACTION, "upload_image");
		acRESTClientAuth.setPostParameters(postParameters);
		acRESTClientAuth.setFileInputStream(ACReferences.cachedImageInputStream);
		acRESTClientAuth.setFileName("image.jpg");
		acRESTClientAuth.setFileKey("image");
		acRESTClientAuth.setHeaders(headers);

		JSONObject jsonStringResponseObject = acRESTClientAuth.makeSynchronousRESTCallWithError();

		return jsonStringResponseObject;
	}

    /**
     * Puts the access token directly into the resource path, uploads the same cached image stream,
     * and goes through makeSynchronousRESTAPICallWithError instead of the call used everywhere
     * else in this class. It sends no POST parameters.
     */
    protected static JSONObject profileImage(String accessToken) {
		ACRESTClientAuth acRESTClientAuth = new ACRESTClientAuth();
		HashMap<String, String> headers = new HashMap<>();
		acRESTClientAuth.setMethod(POST);
		acRESTClientAuth.setResource("uploadavatar/" + accessToken);
		acRESTClientAuth.setFileInputStream(ACReferences.cachedImageInputStream);
		acRESTClientAuth.setFileName("image.jpg");
		acRESTClientAuth.setFileKey("image");
		acRESTClientAuth.setHeaders(headers);
		JSONObject jsonStringResponseObject = acRESTClientAuth.makeSynchronousRESTAPICallWithError();
		return jsonStringResponseObject;
    }
}
