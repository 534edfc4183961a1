/*
 * Maps Android layout resource ids to data-binding classes, so that a root view inflated from one
 * of this module's layouts can be turned into its binding object. getDataBinder looks up the
 * layout id in bindingIdByLayoutId to get an internal id from 1 to 157 and checks that the root
 * view has a tag. It then dispatches by blocks of 50 to one of four internalGetViewDataBinding
 * methods, and each of those matches the tag string against the layout's known resource-directory
 * variants and either builds the binding or throws. getLayoutId maps a tag string back to a layout
 * id through LayoutIdMap, convertBrIdToString maps a bindable-property id to its name through
 * BrIdNameMap, and collectDependencies hands the library a list of further mappers. Every table is
 * static, filled once in a static initializer and only read afterwards.
 */
package com.melnotix.my;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding3.AdContentBinding;
import app.databinding3.AdDfpContainerBinding;
import app.databinding3.AdInfoBinding;
import app.databinding3.AdItemBinding;
import app.databinding3.AdItemBinding2;
import app.databinding3.AdItemBindingImpl;
import app.databinding3.AdListBinding;
import app.databinding3.AdListItemBindingImpl;
import app.databinding3.AdViewPagerBinding;
import app.databinding3.AdViewSellerBinding;
import app.databinding3.AdviewBottomBinding;
import app.databinding3.AdviewBottomBindingImpl;
import app.databinding3.AgentItemBinding;
import app.databinding3.BadgeItemBinding;
import app.databinding3.BadgesBinding;
import app.databinding3.BetaUserFormBinding;
import app.databinding3.BuildingCardBinding;
import app.databinding3.BuildingDetailBinding2;
import app.databinding3.BuildingImageBinding;
import app.databinding3.BuildingImagesBinding;
import app.databinding3.BuildingInfoBinding;
import app.databinding3.BuildingItemBinding;
import app.databinding3.BuildingItemBinding2;
import app.databinding3.BuildingLandingBinding;
import app.databinding3.CarDescriptionBinding;
import app.databinding3.CarsAdViewBinding;
import app.databinding3.CategoriesGridItemBinding;
import app.databinding3.CategoryItemBinding;
import app.databinding3.CategoryListBinding;
import app.databinding3.CategoryTagBinding;
import app.databinding3.CheckedTextBinding;
import app.databinding3.CompanyProfileBindingImpl;
import app.databinding3.ComposeBannerBinding;
import app.databinding3.ContactFormBinding;
import app.databinding3.ContactFormBinding2;
import app.databinding3.DetailRowBinding;
import app.databinding3.DetailTabsBindingImpl;
import app.databinding3.DynamicFilterBinding;
import app.databinding3.DynamicSectionBinding;
import app.databinding3.EmptySellingBindingImpl;
import app.databinding3.ErrorPageBinding;
import app.databinding3.FavouriteBinding;
import databinding.FavouriteEmptyBinding;
import app.databinding3.FavouriteItemBinding2;
import app.databinding3.FeatureAdsBindingImpl;
import app.databinding3.FeaturedAdBinding;
import app.databinding3.FilterBinding;
import app.databinding3.FilterValueBinding;
import app.databinding3.FrameBinding;
import app.databinding3.FrameContainerBinding;
import app.databinding3.FragmentContainerBinding3;
import app.databinding3.FullGalleryBinding;
import app.databinding3.GalleryItemBinding;
import app.databinding3.GalleryItemBindingImpl;
import app.databinding3.GridItemBinding;
import app.databinding3.GroupHeaderBinding;
import app.databinding3.HomeBannerBinding;
import app.databinding3.HomeFindSellBinding;
import app.databinding3.HomePageBinding;
import app.databinding3.HomePageFeaturesBinding;
import app.databinding3.HomeSectionBinding;
import app.databinding3.HomeSectionItemBinding;
import app.databinding3.HomepageCategoriesBinding;
import app.databinding3.IconTextBinding;
import app.databinding3.ImageItemBinding2;
import app.databinding3.ImageOnlyBinding;
import app.databinding3.ImagePagerBinding;
import app.databinding3.ImageThumbBinding;
import app.databinding3.ImageViewerBindingImpl;
import app.databinding3.InputFieldBinding;
import app.databinding3.InspectionReportBinding;
import app.databinding3.ItemAdBinding;
import app.databinding3.ItemHomeBannerBindingImpl;
import app.databinding3.ItemValueBinding;
import app.databinding3.JobInfoBinding;
import app.databinding3.LabelValueItemBinding;
import app.databinding3.ListDialogBinding;
import app.databinding3.LoanCalculatorBindingImpl;
import app.databinding3.LoaderErrorBinding;
import app.databinding3.LocationAreaBinding;
import app.databinding3.LocationFilterBinding;
import app.databinding3.LocationListBinding;
import app.databinding3.LogoutNavigationBinding;
import app.databinding3.MainActivityBinding;
import app.databinding3.NavDrawerBindingImpl;
import app.databinding3.AdViewNearbyBuildingBindingImpl;
import app.databinding3.NearbyBuildingBinding2;
import app.databinding3.NearbyBuildingCardBinding;
import app.databinding3.NearbyBuildingListBinding;
import app.databinding3.NotFoundBinding;
import app.databinding3.NumberPickerLayoutBinding;
import app.databinding3.OneClickBannerBinding;
import app.databinding3.OneClickButtonAltBindingImpl;
import app.databinding3.OneClickButtonBindingImpl;
import app.databinding3.OptionSheetBinding;
import app.databinding3.ParamRowBindingImpl;
import app.databinding3.PhoneBinding;
import app.databinding3.PromoBlockAltBinding;
import app.databinding3.PromoBlockBinding;
import app.databinding3.PropGridBinding;
import app.databinding3.PropGridBinding2;
import app.databinding3.PropertyCardBinding;
import app.databinding3.PropertyCommonBinding2;
import app.databinding3.PropertyDetailsBinding;
import app.databinding3.PropertyItemBinding;
import app.databinding3.PropertyItemBinding2;
import app.databinding3.PropertyKeyValueBindingImpl;
import app.databinding3.PropertyListBinding;
import app.databinding3.PropertySearchFilterBinding;
import app.databinding3.ProfileAdsBindingImpl;
import app.databinding3.PublicProfileActivityBinding;
import app.databinding3.QuickLinkBinding;
import app.databinding3.QuickLinksBinding;
import app.databinding3.RatingBarBindingImpl;
import app.databinding3.RecentSearchBinding;
import app.databinding3.RecommendedAdsBinding;
import app.databinding3.RecommendedItemBindingImpl;
import app.databinding3.RecyclerListBinding;
import app.databinding3.RecyclerViewBinding;
import app.databinding3.RegionSelectBinding;
import app.databinding3.SearchBarBinding2;
import app.databinding3.SearchBarBinding3;
import app.databinding3.SearchEmptyBinding;
import app.databinding3.SearchFilterBindingImpl;
import app.databinding3.SearchLandingBinding;
import app.databinding3.SearchResultBinding;
import app.databinding3.SearchResultItemBinding;
import app.databinding3.SearchSuggestionBinding;
import app.databinding3.SearchSuggestionBinding2;
import app.databinding3.SectionBinding;
import app.databinding3.SectionListBinding;
import app.databinding3.SeeAllBinding;
import app.databinding3.SeeAllRandomBindingImpl;
import app.databinding3.SellerProfileBinding;
import app.databinding3.SellerProfileBinding2;
import app.databinding3.SellerProfileBinding3;
import app.databinding3.ShareBottomSheetBinding;
import app.databinding3.ShimmerProfileBinding;
import app.databinding3.SingleLayoutBinding;
import app.databinding3.SingleTextBinding;
import app.databinding3.SingleTextLabelBinding;
import app.databinding3.StateItemBinding;
import app.databinding3.StateItemBindingImpl;
import app.databinding3.StoreButtonBindingImpl;
import app.databinding3.SurveyAdBinding;
import app.databinding3.SurveyBinding;
import app.databinding3.SurveyItemBinding;
import app.databinding3.SurveyRatingLayoutBinding;
import app.databinding3.TagLayoutBinding;
import app.databinding3.ThumbnailItemBindingImpl;
import app.databinding3.TitleDescItemBinding;
import app.databinding3.TitleDetailBinding;
import app.databinding3.TitleWithViewAllBindingImpl;
import app.databinding3.ToolbarBinding;
import app.databinding3.UpdateDialogBinding;
import app.databinding3.UserProfileHeaderBinding;
import app.databinding3.ValuesItemBindingImpl;
import app.databinding3.VerifiedBadgeBinding;
import app.databinding3.ViewAllBindingImpl;
import app.databinding3.WarrantyFormBinding;

/**
 * Holds no instance state: all tables are static and each method only reads them, so any two
 * instances behave the same, which lets collectDependencies-style callers simply construct new
 * ones.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 157 without gaps, in character order of layout name. getDataBinder
   * derives the lookup method from them, so ids 1 to 50 (this one through LAYOUT_ADVIEWPAGER)
   * belong to internalGetViewDataBinding0. Inserting a layout shifts every later id, and a case
   * whose id crosses 50, 100 or 150 then has to sit in the neighbouring method. Id 0 stays unused
   * because getDataBinder treats 0 as not registered.
   */
  private static final int LAYOUT_ACTIONBAR = 1;
  private static final int LAYOUT_ACTIONBARFLOATING = 2;
  private static final int LAYOUT_ACTIVITYADVIEW = 3;
  private static final int LAYOUT_ACTIVITYADVIEWGALLERY = 4;
  private static final int LAYOUT_ACTIVITYBETAUSER = 5;
  private static final int LAYOUT_ACTIVITYBUILDINGLANDING = 6;
  private static final int LAYOUT_ACTIVITYCARWARRANTY = 7;
  private static final int LAYOUT_ACTIVITYCATEGORY = 8;
  private static final int LAYOUT_ACTIVITYFAVOURITEEMPTY = 9;
  private static final int LAYOUT_ACTIVITYFAVOURITES = 10;
  private static final int LAYOUT_ACTIVITYFILTER = 11;
  private static final int LAYOUT_ACTIVITYFILTERITEMS = 12;
  private static final int LAYOUT_ACTIVITYLISTINGSEARCH = 13;
  private static final int LAYOUT_ACTIVITYLOCATIONLIST = 14;
  private static final int LAYOUT_ACTIVITYLOCATIONLISTROW = 15;
  private static final int LAYOUT_ACTIVITYLOCATIONS = 16;
  private static final int LAYOUT_ACTIVITYMORTGAGECALCULATOR = 17;
  private static final int LAYOUT_ACTIVITYNEWHOMEPAGE = 18;
  private static final int LAYOUT_ACTIVITYPROFILE = 19;
  private static final int LAYOUT_ACTIVITYPROPERTYDETAILS = 20;
  private static final int LAYOUT_ACTIVITYPROPERTYLANDING = 21;
  private static final int LAYOUT_ACTIVITYPROPERTYLANDINGFILTERLOCATION = 22;
  private static final int LAYOUT_ACTIVITYSENDMAIL = 23;
  private static final int LAYOUT_ACTIVITYSENDMESSAGE = 24;
  private static final int LAYOUT_ADVIEWAPARTMENTDETAIL = 25;
  private static final int LAYOUT_ADVIEWBADGE = 26;
  private static final int LAYOUT_ADVIEWBOTTOMPRIMARYBUTTON = 27;
  private static final int LAYOUT_ADVIEWBOTTOMSECONDARYBUTTON = 28;
  private static final int LAYOUT_ADVIEWBOTTOMTERTIARYBUTTON = 29;
  private static final int LAYOUT_ADVIEWCARDETAIL = 30;
  private static final int LAYOUT_ADVIEWDFPBANNER = 31;
  private static final int LAYOUT_ADVIEWFULLGALLERY = 32;
  private static final int LAYOUT_ADVIEWGALLERYTHUMB = 33;
  private static final int LAYOUT_ADVIEWGENERALDETAIL = 34;
  private static final int LAYOUT_ADVIEWHEADER = 35;
  private static final int LAYOUT_ADVIEWIMAGES = 36;
  private static final int LAYOUT_ADVIEWIMAGESSLIDER = 37;
  private static final int LAYOUT_ADVIEWINFOROW = 38;
  private static final int LAYOUT_ADVIEWJOBDETAIL = 39;
  private static final int LAYOUT_ADVIEWNEARBYBUILDING = 40;
  private static final int LAYOUT_ADVIEWPARAMS = 41;
  private static final int LAYOUT_ADVIEWRECOMMENDEDADS = 42;
  private static final int LAYOUT_ADVIEWRECOMMENDEDADSITEM = 43;
  private static final int LAYOUT_ADVIEWSELLERDETAIL = 44;
  private static final int LAYOUT_ADVIEWSHAREBOTTOM = 45;
  private static final int LAYOUT_ADVIEWTOUCHPOINTBANNER = 46;
  private static final int LAYOUT_ADVIEWEXPANDABLEHEADER = 47;
  private static final int LAYOUT_ADVIEWGRIDITEM = 48;
  private static final int LAYOUT_ADVIEWLINEARITEM = 49;
  /**
   * Last id of block 0: (50-1)/50 = 0, while id 51 gives 50/50 = 1.
   */
  private static final int LAYOUT_ADVIEWPAGER = 50;
  /**
   * First id of block 1, which internalGetViewDataBinding1 handles up to id 100.
   */
  private static final int LAYOUT_BOTTOMSHEETSURVEY = 51;
  private static final int LAYOUT_CARSADVIEWDESCRIPTION = 52;
  private static final int LAYOUT_CARSADVIEWDETAIL = 53;
  private static final int LAYOUT_DIALOGFORCEUPGRADE = 54;
  private static final int LAYOUT_DIALOGOPTIONALUPGRADE = 55;
  /**
   * One internal id serves both resource variants of drawer; internalGetViewDataBinding1 tells
   * them apart by tag and builds a different binding class for each.
   */
  private static final int LAYOUT_DRAWER = 56;
  private static final int LAYOUT_FAVOURITEITEM = 57;
  private static final int LAYOUT_FILTERBUBBLESELECTION = 58;
  private static final int LAYOUT_FILTERFRAGMENT = 59;
  private static final int LAYOUT_FILTERLISTROW = 60;
  private static final int LAYOUT_FILTERLISTVIEW = 61;
  private static final int LAYOUT_FRAGMENTAPARTMENTDIRECTORY = 62;
  private static final int LAYOUT_FRAGMENTAPARTMENTNOTFOUND = 63;
  private static final int LAYOUT_FRAGMENTBUILDINGDETAIL = 64;
  private static final int LAYOUT_FRAGMENTBUILDINGGALLERY = 65;
  private static final int LAYOUT_FRAGMENTPROFILEADS = 66;
  private static final int LAYOUT_FRAGMENTPROPERTYCOMMON = 67;
  private static final int LAYOUT_FRAGMENTPROPERTYLANDINGFILTERLOCATION = 68;
  private static final int LAYOUT_FRAGMENTPROPERTYLANDINGPAGE = 69;
  private static final int LAYOUT_FRAGMENTSEARCH = 70;
  private static final int LAYOUT_INFLATESEARCHWIDGET = 71;
  private static final int LAYOUT_ITEMADDFP = 72;
  private static final int LAYOUT_ITEMADDFPRECTANGULAR = 73;
  private static final int LAYOUT_ITEMADFEATURED = 74;
  private static final int LAYOUT_ITEMADFEATUREDADS = 75;
  private static final int LAYOUT_ITEMADGRID = 76;
  private static final int LAYOUT_ITEMADNEARBYBUILDING = 77;
  private static final int LAYOUT_ITEMADNEARBYBUILDINGS = 78;
  private static final int LAYOUT_ITEMADONECLICKBANNER = 79;
  private static final int LAYOUT_ITEMADSURVEY = 80;
  private static final int LAYOUT_ITEMADVIEWBADGE = 81;
  private static final int LAYOUT_ITEMADVIEWCERTIFIED = 82;
  private static final int LAYOUT_ITEMAGENTADVERTISER = 83;
  private static final int LAYOUT_ITEMAPARTMENTDIRECTORY = 84;
  private static final int LAYOUT_ITEMBADGE = 85;
  private static final int LAYOUT_ITEMBUILDINGDETAIL = 86;
  private static final int LAYOUT_ITEMBUILDINGGALLERYTHUMB = 87;
  private static final int LAYOUT_ITEMBUILDINGIMAGESLIDER = 88;
  private static final int LAYOUT_ITEMBUILDINGLISTWITHTITLE = 89;
  private static final int LAYOUT_ITEMBUILDINGSUMMARY = 90;
  private static final int LAYOUT_ITEMCATEGORY = 91;
  private static final int LAYOUT_ITEMDEVELOPERINFO = 92;
  private static final int LAYOUT_ITEMDFPDEFAULT = 93;
  private static final int LAYOUT_ITEMDYNAMIC = 94;
  private static final int LAYOUT_ITEMDYNAMICFILTER = 95;
  private static final int LAYOUT_ITEMEXPANDABLECHILD = 96;
  private static final int LAYOUT_ITEMEXPANDABLEGROUP = 97;
  private static final int LAYOUT_ITEMEXTRA = 98;
  private static final int LAYOUT_ITEMFEATURE = 99;
  /**
   * Id 100 is the last of block 1, because (100-1)/50 = 1.
   */
  private static final int LAYOUT_ITEMHOMEBANNER = 100;
  /**
   * Id 101 opens block 2, because (101-1)/50 = 2; internalGetViewDataBinding2 covers up to id 150.
   */
  private static final int LAYOUT_ITEMHOMESEARCHBAR = 101;
  private static final int LAYOUT_ITEMLISTNEARBYBUILDING = 102;
  private static final int LAYOUT_ITEMNEARBYPROPERTIES = 103;
  private static final int LAYOUT_ITEMNEARBYBUILDING = 104;
  /**
   * Like drawer, item_one_click has two resource variants under one internal id, separated later
   * by tag.
   */
  private static final int LAYOUT_ITEMONECLICK = 105;
  private static final int LAYOUT_ITEMPOPUPPHONEITEM = 106;
  private static final int LAYOUT_ITEMPROPROFILEAD = 107;
  private static final int LAYOUT_ITEMPROFILEABOUTUSER = 108;
  private static final int LAYOUT_ITEMPROFILEAD = 109;
  private static final int LAYOUT_ITEMPROFILEVERIFIED = 110;
  private static final int LAYOUT_ITEMPROGRESS = 111;
  private static final int LAYOUT_ITEMPROPERTYDETAIL = 112;
  private static final int LAYOUT_ITEMPROPERTYSEARCHSUMMARY = 113;
  private static final int LAYOUT_ITEMRANDOM = 114;
  private static final int LAYOUT_ITEMRECENTSEARCH = 115;
  private static final int LAYOUT_ITEMSEARCHSUGGESTION = 116;
  private static final int LAYOUT_ITEMSEEALLCATEGORY = 117;
  private static final int LAYOUT_ITEMSEEALLRANDOM = 118;
  private static final int LAYOUT_ITEMSELLFIND = 119;
  private static final int LAYOUT_ITEMSLIDERIMAGE = 120;
  private static final int LAYOUT_ITEMSURVEYOPTION = 121;
  private static final int LAYOUT_ITEMTITLEANDLIST = 122;
  private static final int LAYOUT_ITEMTITLEANDLISTDYNAMIC = 123;
  private static final int LAYOUT_ITEMTITLEANDLISTRANDOM = 124;
  private static final int LAYOUT_ITEMTITLEWITHVIEWALL = 125;
  private static final int LAYOUT_ITEMTOPCATEGORYBANNER = 126;
  private static final int LAYOUT_ITEMTOPCATEGORYBANNERITEM = 127;
  private static final int LAYOUT_ITEMWARRANTYFORMFIELD = 128;
  private static final int LAYOUT_LAYOUTLINEARSECTION = 129;
  private static final int LAYOUT_POPUPPHONELIST = 130;
  private static final int LAYOUT_PROFILEEMPTYVIEW = 131;
  private static final int LAYOUT_PROFILEERRORPAGE = 132;
  private static final int LAYOUT_PROPLANDINGITEMEXPANDGRIDLIST = 133;
  private static final int LAYOUT_PROPLANDINGITEMFEATUREAD = 134;
  private static final int LAYOUT_PROPLANDINGITEMFILTERLOCATION = 135;
  private static final int LAYOUT_PROPLANDINGITEMGRIDADLISTITEM = 136;
  private static final int LAYOUT_PROPLANDINGITEMGRIDLISTWITHTITLE = 137;
  private static final int LAYOUT_PROPLANDINGITEMGRIDSUBAREALISTITEM = 138;
  private static final int LAYOUT_PROPLANDINGITEMLINEARLISTWITHTITLE = 139;
  private static final int LAYOUT_PROPLANDINGITEMQUICKLINK = 140;
  private static final int LAYOUT_PROPLANDINGITEMQUICKLINKITEM = 141;
  private static final int LAYOUT_PROPLANDINGITEMSCROLLLISTITEM = 142;
  private static final int LAYOUT_PROPLANDINGITEMSTATEITEM = 143;
  private static final int LAYOUT_PROPRESULTNOTFOUNDITEM = 144;
  private static final int LAYOUT_PUBLICPROPROFILEUSERINFO = 145;
  private static final int LAYOUT_PUBLICPROFILEHEADER = 146;
  private static final int LAYOUT_PUBLICPROFILEUSERINFO = 147;
  private static final int LAYOUT_RANGEFILTERSELECTION = 148;
  private static final int LAYOUT_REGIONLISTDIALOG = 149;
  /**
   * Id 150 closes block 2: 149/50 = 2.
   */
  private static final int LAYOUT_SHIMMERGRIDLAYOUT = 150;
  /**
   * Id 151 opens block 3, because (151-1)/50 = 3; this block holds only the seven ids 151 to 157.
   */
  private static final int LAYOUT_SHIMMERITEMPROFILEAD = 151;
  private static final int LAYOUT_SHIMMERPRIVATEPROFILE = 152;
  /**
   * A third layout with two variants, default and landscape, sharing one internal id.
   */
  private static final int LAYOUT_SUGGESTEDSEARCHVIEW = 153;
  private static final int LAYOUT_SURVEYVIEWINPUTFIELD = 154;
  private static final int LAYOUT_SURVEYVIEWOPTION = 155;
  private static final int LAYOUT_SURVEYVIEWRATING = 156;
  /**
   * Highest internal id. Ids 158 to 200 would still land in group 3 and need cases in
   * internalGetViewDataBinding3, while ids above 200 give group 4 or more, for which
   * getDataBinder's switch has no case and so returns null.
   */
  private static final int LAYOUT_SURVEYVIEWSUBMIT = 157;

  /**
   * Keys are R.layout resource ids, and values are the internal ids above. SparseIntArray.get
   * returns 0 for an absent key, which getDataBinder reads as a layout not registered here.
   * Capacity 157 equals the number of entries put below.
   */
  private static final SparseIntArray bindingIdByLayoutId = new SparseIntArray(157);

  static {
    // Each layout gets exactly one entry here, even when it has several resource variants. The
    // variants share the internal id and are told apart only later, by tag.
    bindingIdByLayoutId.put(R.layout.actionbar, LAYOUT_ACTIONBAR);
    bindingIdByLayoutId.put(R.layout.actionbar_floating, LAYOUT_ACTIONBARFLOATING);
    bindingIdByLayoutId.put(R.layout.activity_adview, LAYOUT_ACTIVITYADVIEW);
    bindingIdByLayoutId.put(R.layout.activity_adview_gallery, LAYOUT_ACTIVITYADVIEWGALLERY);
    bindingIdByLayoutId.put(R.layout.activity_beta_user, LAYOUT_ACTIVITYBETAUSER);
    bindingIdByLayoutId.put(R.layout.activity_building_landing, LAYOUT_ACTIVITYBUILDINGLANDING);
    bindingIdByLayoutId.put(R.layout.activity_car_warranty, LAYOUT_ACTIVITYCARWARRANTY);
    bindingIdByLayoutId.put(R.layout.activity_category, LAYOUT_ACTIVITYCATEGORY);
    bindingIdByLayoutId.put(R.layout.activity_favourite_empty, LAYOUT_ACTIVITYFAVOURITEEMPTY);
    bindingIdByLayoutId.put(R.layout.activity_favourites, LAYOUT_ACTIVITYFAVOURITES);
    bindingIdByLayoutId.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    bindingIdByLayoutId.put(R.layout.activity_filter_items, LAYOUT_ACTIVITYFILTERITEMS);
    bindingIdByLayoutId.put(R.layout.activity_listing_search, LAYOUT_ACTIVITYLISTINGSEARCH);
    bindingIdByLayoutId.put(R.layout.activity_location_list, LAYOUT_ACTIVITYLOCATIONLIST);
    bindingIdByLayoutId.put(R.layout.activity_location_list_row, LAYOUT_ACTIVITYLOCATIONLISTROW);
    bindingIdByLayoutId.put(R.layout.activity_locations, LAYOUT_ACTIVITYLOCATIONS);
    bindingIdByLayoutId.put(R.layout.activity_mortgage_calculator, LAYOUT_ACTIVITYMORTGAGECALCULATOR);
    bindingIdByLayoutId.put(R.layout.activity_new_home_page, LAYOUT_ACTIVITYNEWHOMEPAGE);
    bindingIdByLayoutId.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    bindingIdByLayoutId.put(R.layout.activity_property_details, LAYOUT_ACTIVITYPROPERTYDETAILS);
    bindingIdByLayoutId.put(R.layout.activity_property_landing, LAYOUT_ACTIVITYPROPERTYLANDING);
    bindingIdByLayoutId.put(R.layout.activity_property_landing_filter_location, LAYOUT_ACTIVITYPROPERTYLANDINGFILTERLOCATION);
    bindingIdByLayoutId.put(R.layout.activity_send_mail, LAYOUT_ACTIVITYSENDMAIL);
    bindingIdByLayoutId.put(R.layout.activity_send_message, LAYOUT_ACTIVITYSENDMESSAGE);
    bindingIdByLayoutId.put(R.layout.ad_view_apartment_detail, LAYOUT_ADVIEWAPARTMENTDETAIL);
    bindingIdByLayoutId.put(R.layout.ad_view_badge, LAYOUT_ADVIEWBADGE);
    bindingIdByLayoutId.put(R.layout.ad_view_bottom_primary_button, LAYOUT_ADVIEWBOTTOMPRIMARYBUTTON);
    bindingIdByLayoutId.put(R.layout.ad_view_bottom_secondary_button, LAYOUT_ADVIEWBOTTOMSECONDARYBUTTON);
    bindingIdByLayoutId.put(R.layout.ad_view_bottom_tertiary_button, LAYOUT_ADVIEWBOTTOMTERTIARYBUTTON);
    bindingIdByLayoutId.put(R.layout.ad_view_car_detail, LAYOUT_ADVIEWCARDETAIL);
    bindingIdByLayoutId.put(R.layout.ad_view_dfp_banner, LAYOUT_ADVIEWDFPBANNER);
    bindingIdByLayoutId.put(R.layout.ad_view_full_gallery, LAYOUT_ADVIEWFULLGALLERY);
    bindingIdByLayoutId.put(R.layout.ad_view_gallery_thumb, LAYOUT_ADVIEWGALLERYTHUMB);
    bindingIdByLayoutId.put(R.layout.ad_view_general_detail, LAYOUT_ADVIEWGENERALDETAIL);
    bindingIdByLayoutId.put(R.layout.ad_view_header, LAYOUT_ADVIEWHEADER);
    bindingIdByLayoutId.put(R.layout.ad_view_images, LAYOUT_ADVIEWIMAGES);
    bindingIdByLayoutId.put(R.layout.ad_view_images_slider, LAYOUT_ADVIEWIMAGESSLIDER);
    bindingIdByLayoutId.put(R.layout.ad_view_info_row, LAYOUT_ADVIEWINFOROW);
    bindingIdByLayoutId.put(R.layout.ad_view_job_detail, LAYOUT_ADVIEWJOBDETAIL);
    bindingIdByLayoutId.put(R.layout.ad_view_nearby_building, LAYOUT_ADVIEWNEARBYBUILDING);
    bindingIdByLayoutId.put(R.layout.ad_view_params, LAYOUT_ADVIEWPARAMS);
    bindingIdByLayoutId.put(R.layout.ad_view_recommended_ads, LAYOUT_ADVIEWRECOMMENDEDADS);
    bindingIdByLayoutId.put(R.layout.ad_view_recommended_ads_item, LAYOUT_ADVIEWRECOMMENDEDADSITEM);
    bindingIdByLayoutId.put(R.layout.ad_view_seller_detail, LAYOUT_ADVIEWSELLERDETAIL);
    bindingIdByLayoutId.put(R.layout.ad_view_share_bottom, LAYOUT_ADVIEWSHAREBOTTOM);
    bindingIdByLayoutId.put(R.layout.ad_view_touchpoint_banner, LAYOUT_ADVIEWTOUCHPOINTBANNER);
    bindingIdByLayoutId.put(R.layout.adview_expandable_header, LAYOUT_ADVIEWEXPANDABLEHEADER);
    bindingIdByLayoutId.put(R.layout.adview_grid_item, LAYOUT_ADVIEWGRIDITEM);
    bindingIdByLayoutId.put(R.layout.adview_linear_item, LAYOUT_ADVIEWLINEARITEM);
    bindingIdByLayoutId.put(R.layout.adview_pager, LAYOUT_ADVIEWPAGER);
    bindingIdByLayoutId.put(R.layout.bottomsheet_survey, LAYOUT_BOTTOMSHEETSURVEY);
    bindingIdByLayoutId.put(R.layout.cars_ad_view_description, LAYOUT_CARSADVIEWDESCRIPTION);
    bindingIdByLayoutId.put(R.layout.cars_ad_view_detail, LAYOUT_CARSADVIEWDETAIL);
    bindingIdByLayoutId.put(R.layout.dialog_force_upgrade, LAYOUT_DIALOGFORCEUPGRADE);
    bindingIdByLayoutId.put(R.layout.dialog_optional_upgrade, LAYOUT_DIALOGOPTIONALUPGRADE);
    // drawer also has an sw720dp variant, yet one entry is enough because both variants share the
    // same R.layout id.
    bindingIdByLayoutId.put(R.layout.drawer, LAYOUT_DRAWER);
    bindingIdByLayoutId.put(R.layout.favourite_item, LAYOUT_FAVOURITEITEM);
    bindingIdByLayoutId.put(R.layout.filter_bubble_selection, LAYOUT_FILTERBUBBLESELECTION);
    bindingIdByLayoutId.put(R.layout.filter_fragment, LAYOUT_FILTERFRAGMENT);
    bindingIdByLayoutId.put(R.layout.filter_list_row, LAYOUT_FILTERLISTROW);
    bindingIdByLayoutId.put(R.layout.filter_listview, LAYOUT_FILTERLISTVIEW);
    bindingIdByLayoutId.put(R.layout.fragment_apartment_directory, LAYOUT_FRAGMENTAPARTMENTDIRECTORY);
    bindingIdByLayoutId.put(R.layout.fragment_apartment_not_found, LAYOUT_FRAGMENTAPARTMENTNOTFOUND);
    bindingIdByLayoutId.put(R.layout.fragment_building_detail, LAYOUT_FRAGMENTBUILDINGDETAIL);
    bindingIdByLayoutId.put(R.layout.fragment_building_gallery, LAYOUT_FRAGMENTBUILDINGGALLERY);
    bindingIdByLayoutId.put(R.layout.fragment_profile_ads, LAYOUT_FRAGMENTPROFILEADS);
    bindingIdByLayoutId.put(R.layout.fragment_property_common, LAYOUT_FRAGMENTPROPERTYCOMMON);
    bindingIdByLayoutId.put(R.layout.fragment_property_landing_filter_location, LAYOUT_FRAGMENTPROPERTYLANDINGFILTERLOCATION);
    bindingIdByLayoutId.put(R.layout.fragment_property_landing_page, LAYOUT_FRAGMENTPROPERTYLANDINGPAGE);
    bindingIdByLayoutId.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    bindingIdByLayoutId.put(R.layout.inflate_search_widget, LAYOUT_INFLATESEARCHWIDGET);
    bindingIdByLayoutId.put(R.layout.item_ad_dfp, LAYOUT_ITEMADDFP);
    bindingIdByLayoutId.put(R.layout.item_ad_dfp_rectangular, LAYOUT_ITEMADDFPRECTANGULAR);
    bindingIdByLayoutId.put(R.layout.item_ad_featured, LAYOUT_ITEMADFEATURED);
    bindingIdByLayoutId.put(R.layout.item_ad_featured_ads, LAYOUT_ITEMADFEATUREDADS);
    bindingIdByLayoutId.put(R.layout.item_ad_grid, LAYOUT_ITEMADGRID);
    bindingIdByLayoutId.put(R.layout.item_ad_nearby_building, LAYOUT_ITEMADNEARBYBUILDING);
    bindingIdByLayoutId.put(R.layout.item_ad_nearby_buildings, LAYOUT_ITEMADNEARBYBUILDINGS);
    bindingIdByLayoutId.put(R.layout.item_ad_oneclick_banner, LAYOUT_ITEMADONECLICKBANNER);
    bindingIdByLayoutId.put(R.layout.item_ad_survey, LAYOUT_ITEMADSURVEY);
    bindingIdByLayoutId.put(R.layout.item_ad_view_badge, LAYOUT_ITEMADVIEWBADGE);
    bindingIdByLayoutId.put(R.layout.item_adview_certified, LAYOUT_ITEMADVIEWCERTIFIED);
    bindingIdByLayoutId.put(R.layout.item_agent_advertiser, LAYOUT_ITEMAGENTADVERTISER);
    bindingIdByLayoutId.put(R.layout.item_apartment_directory, LAYOUT_ITEMAPARTMENTDIRECTORY);
    bindingIdByLayoutId.put(R.layout.item_badge, LAYOUT_ITEMBADGE);
    bindingIdByLayoutId.put(R.layout.item_building_detail, LAYOUT_ITEMBUILDINGDETAIL);
    bindingIdByLayoutId.put(R.layout.item_building_gallery_thumb, LAYOUT_ITEMBUILDINGGALLERYTHUMB);
    bindingIdByLayoutId.put(R.layout.item_building_image_slider, LAYOUT_ITEMBUILDINGIMAGESLIDER);
    bindingIdByLayoutId.put(R.layout.item_building_list_with_title, LAYOUT_ITEMBUILDINGLISTWITHTITLE);
    bindingIdByLayoutId.put(R.layout.item_building_summary, LAYOUT_ITEMBUILDINGSUMMARY);
    bindingIdByLayoutId.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    bindingIdByLayoutId.put(R.layout.item_developer_info, LAYOUT_ITEMDEVELOPERINFO);
    bindingIdByLayoutId.put(R.layout.item_dfp_default, LAYOUT_ITEMDFPDEFAULT);
    bindingIdByLayoutId.put(R.layout.item_dynamic, LAYOUT_ITEMDYNAMIC);
    bindingIdByLayoutId.put(R.layout.item_dynamic_filter, LAYOUT_ITEMDYNAMICFILTER);
    bindingIdByLayoutId.put(R.layout.item_expandable_child, LAYOUT_ITEMEXPANDABLECHILD);
    bindingIdByLayoutId.put(R.layout.item_expandable_group, LAYOUT_ITEMEXPANDABLEGROUP);
    bindingIdByLayoutId.put(R.layout.item_extra, LAYOUT_ITEMEXTRA);
    bindingIdByLayoutId.put(R.layout.item_feature, LAYOUT_ITEMFEATURE);
    bindingIdByLayoutId.put(R.layout.item_home_banner, LAYOUT_ITEMHOMEBANNER);
    bindingIdByLayoutId.put(R.layout.item_home_searchbar, LAYOUT_ITEMHOMESEARCHBAR);
    bindingIdByLayoutId.put(R.layout.item_list_nearby_building, LAYOUT_ITEMLISTNEARBYBUILDING);
    bindingIdByLayoutId.put(R.layout.item_near_by_properties, LAYOUT_ITEMNEARBYPROPERTIES);
    bindingIdByLayoutId.put(R.layout.item_nearby_building, LAYOUT_ITEMNEARBYBUILDING);
    // As with drawer, the sw600dp variant of item_one_click needs no entry of its own here.
    bindingIdByLayoutId.put(R.layout.item_one_click, LAYOUT_ITEMONECLICK);
    bindingIdByLayoutId.put(R.layout.item_popup_phone_item, LAYOUT_ITEMPOPUPPHONEITEM);
    bindingIdByLayoutId.put(R.layout.item_pro_profile_ad, LAYOUT_ITEMPROPROFILEAD);
    bindingIdByLayoutId.put(R.layout.item_profile_about_user, LAYOUT_ITEMPROFILEABOUTUSER);
    bindingIdByLayoutId.put(R.layout.item_profile_ad, LAYOUT_ITEMPROFILEAD);
    bindingIdByLayoutId.put(R.layout.item_profile_verified, LAYOUT_ITEMPROFILEVERIFIED);
    bindingIdByLayoutId.put(R.layout.item_progress, LAYOUT_ITEMPROGRESS);
    bindingIdByLayoutId.put(R.layout.item_property_detail, LAYOUT_ITEMPROPERTYDETAIL);
    bindingIdByLayoutId.put(R.layout.item_property_search_summary, LAYOUT_ITEMPROPERTYSEARCHSUMMARY);
    bindingIdByLayoutId.put(R.layout.item_random, LAYOUT_ITEMRANDOM);
    bindingIdByLayoutId.put(R.layout.item_recent_search, LAYOUT_ITEMRECENTSEARCH);
    bindingIdByLayoutId.put(R.layout.item_search_suggestion, LAYOUT_ITEMSEARCHSUGGESTION);
    bindingIdByLayoutId.put(R.layout.item_see_all_category, LAYOUT_ITEMSEEALLCATEGORY);
    bindingIdByLayoutId.put(R.layout.item_see_all_random, LAYOUT_ITEMSEEALLRANDOM);
    bindingIdByLayoutId.put(R.layout.item_sell_find, LAYOUT_ITEMSELLFIND);
    bindingIdByLayoutId.put(R.layout.item_slider_image, LAYOUT_ITEMSLIDERIMAGE);
    bindingIdByLayoutId.put(R.layout.item_survey_option, LAYOUT_ITEMSURVEYOPTION);
    bindingIdByLayoutId.put(R.layout.item_title_and_list, LAYOUT_ITEMTITLEANDLIST);
    bindingIdByLayoutId.put(R.layout.item_title_and_list_dynamic, LAYOUT_ITEMTITLEANDLISTDYNAMIC);
    bindingIdByLayoutId.put(R.layout.item_title_and_list_random, LAYOUT_ITEMTITLEANDLISTRANDOM);
    bindingIdByLayoutId.put(R.layout.item_title_with_view_all, LAYOUT_ITEMTITLEWITHVIEWALL);
    bindingIdByLayoutId.put(R.layout.item_top_category_banner, LAYOUT_ITEMTOPCATEGORYBANNER);
    bindingIdByLayoutId.put(R.layout.item_top_category_banner_item, LAYOUT_ITEMTOPCATEGORYBANNERITEM);
    bindingIdByLayoutId.put(R.layout.item_warranty_form_field, LAYOUT_ITEMWARRANTYFORMFIELD);
    bindingIdByLayoutId.put(R.layout.layout_linear_section, LAYOUT_LAYOUTLINEARSECTION);
    bindingIdByLayoutId.put(R.layout.popup_phone_list, LAYOUT_POPUPPHONELIST);
    bindingIdByLayoutId.put(R.layout.profile_empty_view, LAYOUT_PROFILEEMPTYVIEW);
    bindingIdByLayoutId.put(R.layout.profile_error_page, LAYOUT_PROFILEERRORPAGE);
    bindingIdByLayoutId.put(R.layout.prop_landing_item_expand_grid_list, LAYOUT_PROPLANDINGITEMEXPANDGRIDLIST);
    bindingIdByLayoutId.put(R.layout.prop_landing_item_feature_ad, LAYOUT_PROPLANDINGITEMFEATUREAD);
    bindingIdByLayoutId.put(R.layout.prop_landing_item_filter_location, LAYOUT_PROPLANDINGITEMFILTERLOCATION);
    bindingIdByLayoutId.put(R.layout.prop_landing_item_grid_ad_list_item, LAYOUT_PROPLANDINGITEMGRIDADLISTITEM);
    bindingIdByLayoutId.put(R.layout.prop_landing_item_grid_list_with_title, LAYOUT_PROPLANDINGITEMGRIDLISTWITHTITLE);
    bindingIdByLayoutId.put(R.layout.prop_landing_item_grid_subarea_list_item, LAYOUT_PROPLANDINGITEMGRIDSUBAREALISTITEM);
    bindingIdByLayoutId.put(R.layout.prop_landing_item_linear_list_with_title, LAYOUT_PROPLANDINGITEMLINEARLISTWITHTITLE);
    bindingIdByLayoutId.put(R.layout.prop_landing_item_quick_link, LAYOUT_PROPLANDINGITEMQUICKLINK);
    bindingIdByLayoutId.put(R.layout.prop_landing_item_quick_link_item, LAYOUT_PROPLANDINGITEMQUICKLINKITEM);
    bindingIdByLayoutId.put(R.layout.prop_landing_item_scroll_list_item, LAYOUT_PROPLANDINGITEMSCROLLLISTITEM);
    bindingIdByLayoutId.put(R.layout.prop_landing_item_state_item, LAYOUT_PROPLANDINGITEMSTATEITEM);
    bindingIdByLayoutId.put(R.layout.prop_result_not_found_item, LAYOUT_PROPRESULTNOTFOUNDITEM);
    bindingIdByLayoutId.put(R.layout.public_pro_profile_user_info, LAYOUT_PUBLICPROPROFILEUSERINFO);
    bindingIdByLayoutId.put(R.layout.public_profile_header, LAYOUT_PUBLICPROFILEHEADER);
    bindingIdByLayoutId.put(R.layout.public_profile_user_info, LAYOUT_PUBLICPROFILEUSERINFO);
    bindingIdByLayoutId.put(R.layout.range_filter_selection, LAYOUT_RANGEFILTERSELECTION);
    bindingIdByLayoutId.put(R.layout.region_list_dialog, LAYOUT_REGIONLISTDIALOG);
    bindingIdByLayoutId.put(R.layout.shimmer_grid_layout, LAYOUT_SHIMMERGRIDLAYOUT);
    bindingIdByLayoutId.put(R.layout.shimmer_item_profile_ad, LAYOUT_SHIMMERITEMPROFILEAD);
    bindingIdByLayoutId.put(R.layout.shimmer_private_profile, LAYOUT_SHIMMERPRIVATEPROFILE);
    // The landscape variant of suggested_search_view shares this single entry.
    bindingIdByLayoutId.put(R.layout.suggested_search_view, LAYOUT_SUGGESTEDSEARCHVIEW);
    bindingIdByLayoutId.put(R.layout.survey_view_input_field, LAYOUT_SURVEYVIEWINPUTFIELD);
    bindingIdByLayoutId.put(R.layout.survey_view_option, LAYOUT_SURVEYVIEWOPTION);
    bindingIdByLayoutId.put(R.layout.survey_view_rating, LAYOUT_SURVEYVIEWRATING);
    // Last of the 157 entries. A layout missing from this block never reaches a lookup method,
    // even if a case exists for it, because getDataBinder stops at internal id 0.
    bindingIdByLayoutId.put(R.layout.survey_view_submit, LAYOUT_SURVEYVIEWSUBMIT);
  }

  /**
   * Builds bindings for internal ids 1 to 50. Each case accepts only the tag strings of that
   * layout's known resource variants. A match constructs the binding from the component and the
   * root view, and any other tag throws IllegalArgumentException naming the layout and the tag
   * received. The literal's String.equals is used, so a tag that is not a String never matches and
   * also throws.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The cases cover exactly ids 1 to 50, the whole of block 0.
    switch(internalId) {
      // Id 1, the lowest, so (1-1)/50 = 0 routes it here.
      case  LAYOUT_ACTIONBAR: {
        // Only the layout-v21 tag is accepted for actionbar, so a root carrying a tag from the
        // plain layout directory would reach the exception below.
        if ("layout-v21/actionbar_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        // The message prints the tag as received, which shows whether a wrong directory variant or
        // another layout's tag reached this case.
        throw new IllegalArgumentException("The tag for actionbar is invalid. Received: " + tag);
      }
      // Id 2, group (2-1)/50 = 0. The floating action bar builds PropertySearchFilterBinding, so a
      // caller that casts the result must use that class rather than one named after the layout.
      case  LAYOUT_ACTIONBARFLOATING: {
        if ("layout/actionbar_floating_0".equals(tag)) {
          return new PropertySearchFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for actionbar_floating is invalid. Received: " + tag);
      }
      // Id 3, group 0. The ad view screen builds AdViewPagerBinding, which is distinct from
      // AdListBinding, the class built for adview_pager at id 50.
      case  LAYOUT_ACTIVITYADVIEW: {
        if ("layout/activity_adview_0".equals(tag)) {
          return new AdViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_adview is invalid. Received: " + tag);
      }
      // Id 4, group 0, builds ImageViewerBindingImpl. The full gallery at id 32 builds
      // FullGalleryBinding instead.
      case  LAYOUT_ACTIVITYADVIEWGALLERY: {
        if ("layout/activity_adview_gallery_0".equals(tag)) {
          return new ImageViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_adview_gallery is invalid. Received: " + tag);
      }
      // Id 5, (5-1)/50 = 0. Only the default layout-directory tag is accepted.
      case  LAYOUT_ACTIVITYBETAUSER: {
        if ("layout/activity_beta_user_0".equals(tag)) {
          return new BetaUserFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_beta_user is invalid. Received: " + tag);
      }
      // Id 6 is a single-variant layout, so one tag comparison decides between
      // BuildingLandingBinding and the exception.
      case  LAYOUT_ACTIVITYBUILDINGLANDING: {
        if ("layout/activity_building_landing_0".equals(tag)) {
          return new BuildingLandingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_building_landing is invalid. Received: " + tag);
      }
      // Id 7 builds WarrantyFormBinding. The similarly named item_warranty_form_field has id 128
      // and is handled in internalGetViewDataBinding2, because (128-1)/50 = 2.
      case  LAYOUT_ACTIVITYCARWARRANTY: {
        if ("layout/activity_car_warranty_0".equals(tag)) {
          return new WarrantyFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_warranty is invalid. Received: " + tag);
      }
      // Id 8 builds CategoryListBinding, whereas item_category at id 91 builds
      // CategoriesGridItemBinding in the next method.
      case  LAYOUT_ACTIVITYCATEGORY: {
        if ("layout/activity_category_0".equals(tag)) {
          return new CategoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
      }
      // Id 9 builds the only binding class in this file imported from the databinding package
      // rather than from app.databinding3.
      case  LAYOUT_ACTIVITYFAVOURITEEMPTY: {
        if ("layout/activity_favourite_empty_0".equals(tag)) {
          return new FavouriteEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_favourite_empty is invalid. Received: " + tag);
      }
      // Id 10 builds FavouriteBinding, whereas favourite_item, id 57, builds FavouriteItemBinding2
      // in block 1.
      case  LAYOUT_ACTIVITYFAVOURITES: {
        if ("layout/activity_favourites_0".equals(tag)) {
          return new FavouriteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_favourites is invalid. Received: " + tag);
      }
      // Id 11, group 0, builds FilterBinding. Its neighbour activity_filter_items has its own id,
      // tag and class.
      case  LAYOUT_ACTIVITYFILTER: {
        if ("layout/activity_filter_0".equals(tag)) {
          return new FilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
      }
      // Id 12, (12-1)/50 = 0, builds FilterValueBinding.
      case  LAYOUT_ACTIVITYFILTERITEMS: {
        if ("layout/activity_filter_items_0".equals(tag)) {
          return new FilterValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_items is invalid. Received: " + tag);
      }
      // Id 13: the listing search layout builds MainActivityBinding, a class name unrelated to the
      // layout name.
      case  LAYOUT_ACTIVITYLISTINGSEARCH: {
        if ("layout/activity_listing_search_0".equals(tag)) {
          return new MainActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_listing_search is invalid. Received: " + tag);
      }
      // Id 14 builds LocationAreaBinding. The row layout at id 15 is a separate entry with its own
      // tag.
      case  LAYOUT_ACTIVITYLOCATIONLIST: {
        if ("layout/activity_location_list_0".equals(tag)) {
          return new LocationAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_list is invalid. Received: " + tag);
      }
      // Id 15, group 0, builds ValuesItemBindingImpl. Its name shares nothing with
      // LocationAreaBinding at id 14.
      case  LAYOUT_ACTIVITYLOCATIONLISTROW: {
        if ("layout/activity_location_list_row_0".equals(tag)) {
          return new ValuesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_list_row is invalid. Received: " + tag);
      }
      // Id 16 builds LocationFilterBinding, which differs from LocationListBinding, the class
      // built for id 68.
      case  LAYOUT_ACTIVITYLOCATIONS: {
        if ("layout/activity_locations_0".equals(tag)) {
          return new LocationFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_locations is invalid. Received: " + tag);
      }
      // Id 17, (17-1)/50 = 0. The calculator layout builds LoanCalculatorBindingImpl.
      case  LAYOUT_ACTIVITYMORTGAGECALCULATOR: {
        if ("layout/activity_mortgage_calculator_0".equals(tag)) {
          return new LoanCalculatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mortgage_calculator is invalid. Received: " + tag);
      }
      // Id 18 builds HomePageBinding. HomePageFeaturesBinding belongs to item_feature at id 99,
      // not to this layout.
      case  LAYOUT_ACTIVITYNEWHOMEPAGE: {
        if ("layout/activity_new_home_page_0".equals(tag)) {
          return new HomePageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_home_page is invalid. Received: " + tag);
      }
      // Id 19, group 0. activity_profile builds PublicProfileActivityBinding.
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new PublicProfileActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      // Id 20 builds PropertyDetailsBinding, whereas item_property_detail at id 112 builds
      // PropertyKeyValueBindingImpl.
      case  LAYOUT_ACTIVITYPROPERTYDETAILS: {
        if ("layout/activity_property_details_0".equals(tag)) {
          return new PropertyDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_property_details is invalid. Received: " + tag);
      }
      // Id 21, (21-1)/50 = 0, builds SearchLandingBinding.
      case  LAYOUT_ACTIVITYPROPERTYLANDING: {
        if ("layout/activity_property_landing_0".equals(tag)) {
          return new SearchLandingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_property_landing is invalid. Received: " + tag);
      }
      // Id 22: the activity form of the landing filter location layout builds
      // FragmentContainerBinding3, while the fragment form at id 68 builds LocationListBinding.
      case  LAYOUT_ACTIVITYPROPERTYLANDINGFILTERLOCATION: {
        if ("layout/activity_property_landing_filter_location_0".equals(tag)) {
          return new FragmentContainerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_property_landing_filter_location is invalid. Received: " + tag);
      }
      // Id 23 builds ContactFormBinding, while the message layout at id 24 builds
      // ContactFormBinding2, so results from the two screens are not interchangeable at cast
      // sites.
      case  LAYOUT_ACTIVITYSENDMAIL: {
        if ("layout/activity_send_mail_0".equals(tag)) {
          return new ContactFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_mail is invalid. Received: " + tag);
      }
      // Id 24, group (24-1)/50 = 0.
      case  LAYOUT_ACTIVITYSENDMESSAGE: {
        if ("layout/activity_send_message_0".equals(tag)) {
          return new ContactFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_message is invalid. Received: " + tag);
      }
      // Id 25 builds CarsAdViewBinding, and the car detail layout at id 30 builds
      // DetailTabsBindingImpl, so neither class follows from the layout name.
      case  LAYOUT_ADVIEWAPARTMENTDETAIL: {
        if ("layout/ad_view_apartment_detail_0".equals(tag)) {
          return new CarsAdViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_apartment_detail is invalid. Received: " + tag);
      }
      // Id 26 builds BadgesBinding. item_badge at id 85 builds BadgeItemBinding, and
      // item_ad_view_badge at id 81 builds InspectionReportBinding.
      case  LAYOUT_ADVIEWBADGE: {
        if ("layout/ad_view_badge_0".equals(tag)) {
          return new BadgesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_badge is invalid. Received: " + tag);
      }
      // Id 27: the primary bottom button builds AdviewBottomBinding, while id 28 builds
      // AdviewBottomBindingImpl, so the two buttons yield different classes.
      case  LAYOUT_ADVIEWBOTTOMPRIMARYBUTTON: {
        if ("layout/ad_view_bottom_primary_button_0".equals(tag)) {
          return new AdviewBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_bottom_primary_button is invalid. Received: " + tag);
      }
      // Id 28, group 0. The tertiary button at id 29 builds yet another class,
      // SingleTextLabelBinding.
      case  LAYOUT_ADVIEWBOTTOMSECONDARYBUTTON: {
        if ("layout/ad_view_bottom_secondary_button_0".equals(tag)) {
          return new AdviewBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_bottom_secondary_button is invalid. Received: " + tag);
      }
      // Id 29, (29-1)/50 = 0, is the last of the three bottom-button layouts, each with its own
      // tag and binding class.
      case  LAYOUT_ADVIEWBOTTOMTERTIARYBUTTON: {
        if ("layout/ad_view_bottom_tertiary_button_0".equals(tag)) {
          return new SingleTextLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_bottom_tertiary_button is invalid. Received: " + tag);
      }
      // Id 30 builds DetailTabsBindingImpl, whereas cars_ad_view_detail at id 53 builds
      // SectionListBinding.
      case  LAYOUT_ADVIEWCARDETAIL: {
        if ("layout/ad_view_car_detail_0".equals(tag)) {
          return new DetailTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_car_detail is invalid. Received: " + tag);
      }
      // Id 31 builds FrameContainerBinding, whereas item_ad_dfp_rectangular at id 73 builds the
      // different FrameBinding.
      case  LAYOUT_ADVIEWDFPBANNER: {
        if ("layout/ad_view_dfp_banner_0".equals(tag)) {
          return new FrameContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_dfp_banner is invalid. Received: " + tag);
      }
      // Id 32, group 0, is separate from the gallery screen at id 4.
      case  LAYOUT_ADVIEWFULLGALLERY: {
        if ("layout/ad_view_full_gallery_0".equals(tag)) {
          return new FullGalleryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_full_gallery is invalid. Received: " + tag);
      }
      // Id 33 builds GalleryItemBinding, whereas item_building_gallery_thumb at id 87 builds
      // GalleryItemBindingImpl.
      case  LAYOUT_ADVIEWGALLERYTHUMB: {
        if ("layout/ad_view_gallery_thumb_0".equals(tag)) {
          return new GalleryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_gallery_thumb is invalid. Received: " + tag);
      }
      // Id 34 builds AdInfoBinding, and the job detail layout at id 39 builds JobInfoBinding.
      case  LAYOUT_ADVIEWGENERALDETAIL: {
        if ("layout/ad_view_general_detail_0".equals(tag)) {
          return new AdInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_general_detail is invalid. Received: " + tag);
      }
      // Id 35, (35-1)/50 = 0. ad_view_header builds AdContentBinding.
      case  LAYOUT_ADVIEWHEADER: {
        if ("layout/ad_view_header_0".equals(tag)) {
          return new AdContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_header is invalid. Received: " + tag);
      }
      // Id 36 builds ImagePagerBinding, while the slider layout at id 37 builds ImageThumbBinding.
      case  LAYOUT_ADVIEWIMAGES: {
        if ("layout/ad_view_images_0".equals(tag)) {
          return new ImagePagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_images is invalid. Received: " + tag);
      }
      // Id 37, group 0. item_slider_image at id 120 builds ThumbnailItemBindingImpl in
      // internalGetViewDataBinding2.
      case  LAYOUT_ADVIEWIMAGESSLIDER: {
        if ("layout/ad_view_images_slider_0".equals(tag)) {
          return new ImageThumbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_images_slider is invalid. Received: " + tag);
      }
      // Id 38, (38-1)/50 = 0, has a single accepted tag.
      case  LAYOUT_ADVIEWINFOROW: {
        if ("layout/ad_view_info_row_0".equals(tag)) {
          return new DetailRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_info_row is invalid. Received: " + tag);
      }
      // Id 39, group 0, has a single accepted tag.
      case  LAYOUT_ADVIEWJOBDETAIL: {
        if ("layout/ad_view_job_detail_0".equals(tag)) {
          return new JobInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_job_detail is invalid. Received: " + tag);
      }
      // Id 40 builds AdViewNearbyBuildingBindingImpl. Four other nearby-building layouts, ids 77,
      // 78, 102 and 104, each build a class of their own.
      case  LAYOUT_ADVIEWNEARBYBUILDING: {
        if ("layout/ad_view_nearby_building_0".equals(tag)) {
          return new AdViewNearbyBuildingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_nearby_building is invalid. Received: " + tag);
      }
      // Id 41, (41-1)/50 = 0, builds ParamRowBindingImpl.
      case  LAYOUT_ADVIEWPARAMS: {
        if ("layout/ad_view_params_0".equals(tag)) {
          return new ParamRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_params is invalid. Received: " + tag);
      }
      // Id 42 builds RecommendedAdsBinding, while the item layout named after it, id 43, builds
      // RecommendedItemBindingImpl.
      case  LAYOUT_ADVIEWRECOMMENDEDADS: {
        if ("layout/ad_view_recommended_ads_0".equals(tag)) {
          return new RecommendedAdsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_recommended_ads is invalid. Received: " + tag);
      }
      // Id 43, group (43-1)/50 = 0.
      case  LAYOUT_ADVIEWRECOMMENDEDADSITEM: {
        if ("layout/ad_view_recommended_ads_item_0".equals(tag)) {
          return new RecommendedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_recommended_ads_item is invalid. Received: " + tag);
      }
      // Id 44, group 0, builds AdViewSellerBinding.
      case  LAYOUT_ADVIEWSELLERDETAIL: {
        if ("layout/ad_view_seller_detail_0".equals(tag)) {
          return new AdViewSellerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_seller_detail is invalid. Received: " + tag);
      }
      // Id 45, (45-1)/50 = 0.
      case  LAYOUT_ADVIEWSHAREBOTTOM: {
        if ("layout/ad_view_share_bottom_0".equals(tag)) {
          return new ShareBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_share_bottom is invalid. Received: " + tag);
      }
      // Id 46, group 0, builds ComposeBannerBinding.
      case  LAYOUT_ADVIEWTOUCHPOINTBANNER: {
        if ("layout/ad_view_touchpoint_banner_0".equals(tag)) {
          return new ComposeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_view_touchpoint_banner is invalid. Received: " + tag);
      }
      // Id 47 builds GroupHeaderBinding, whereas item_expandable_group at id 97 builds
      // CategoryItemBinding.
      case  LAYOUT_ADVIEWEXPANDABLEHEADER: {
        if ("layout/adview_expandable_header_0".equals(tag)) {
          return new GroupHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adview_expandable_header is invalid. Received: " + tag);
      }
      // Id 48, (48-1)/50 = 0.
      case  LAYOUT_ADVIEWGRIDITEM: {
        if ("layout/adview_grid_item_0".equals(tag)) {
          return new GridItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adview_grid_item is invalid. Received: " + tag);
      }
      // Id 49, group 0, builds LabelValueItemBinding.
      case  LAYOUT_ADVIEWLINEARITEM: {
        if ("layout/adview_linear_item_0".equals(tag)) {
          return new LabelValueItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adview_linear_item is invalid. Received: " + tag);
      }
      // Id 50 is the last case of this method, since (50-1)/50 = 0; id 51 already belongs to
      // internalGetViewDataBinding1.
      case  LAYOUT_ADVIEWPAGER: {
        if ("layout/adview_pager_0".equals(tag)) {
          return new AdListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adview_pager is invalid. Received: " + tag);
      }
    }
    // This line is reached only for an internal id outside 1 to 50, which getDataBinder's grouping
    // does not pass to this method.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100 in the same way as internalGetViewDataBinding0:
   * compare the tag, construct the binding or throw. drawer is the case in this block that accepts
   * two tags.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The cases cover ids 51 (bottomsheet_survey) to 100 (item_home_banner).
    switch(internalId) {
      // Id 51: (51-1)/50 = 1, so it is the first id routed here. survey_view_rating at id 156
      // builds the separate RatingBarBindingImpl.
      case  LAYOUT_BOTTOMSHEETSURVEY: {
        if ("layout/bottomsheet_survey_0".equals(tag)) {
          return new SurveyRatingLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_survey is invalid. Received: " + tag);
      }
      // Id 52, group (52-1)/50 = 1, builds CarDescriptionBinding.
      case  LAYOUT_CARSADVIEWDESCRIPTION: {
        if ("layout/cars_ad_view_description_0".equals(tag)) {
          return new CarDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cars_ad_view_description is invalid. Received: " + tag);
      }
      // Id 53 builds SectionListBinding, unlike ad_view_car_detail at id 30.
      case  LAYOUT_CARSADVIEWDETAIL: {
        if ("layout/cars_ad_view_detail_0".equals(tag)) {
          return new SectionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cars_ad_view_detail is invalid. Received: " + tag);
      }
      // Id 54: the force-upgrade dialog builds StoreButtonBindingImpl, while the optional dialog
      // at id 55 builds UpdateDialogBinding, so the two dialogs yield unrelated classes.
      case  LAYOUT_DIALOGFORCEUPGRADE: {
        if ("layout/dialog_force_upgrade_0".equals(tag)) {
          return new StoreButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_force_upgrade is invalid. Received: " + tag);
      }
      // Id 55, (55-1)/50 = 1.
      case  LAYOUT_DIALOGOPTIONALUPGRADE: {
        if ("layout/dialog_optional_upgrade_0".equals(tag)) {
          return new UpdateDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_optional_upgrade is invalid. Received: " + tag);
      }
      // Id 56 accepts two tags: the sw720dp variant builds LogoutNavigationBinding, and the
      // default variant builds NavDrawerBindingImpl. The class returned depends on which layout
      // directory was resolved when the view was inflated, so code handling the result cannot
      // assume a single class.
      case  LAYOUT_DRAWER: {
        // The two strings differ, so the order of these two tests does not change the outcome.
        if ("layout-sw720dp/drawer_0".equals(tag)) {
          return new LogoutNavigationBinding(component, view);
        }
        // This is the default-directory variant; a tag from any third directory falls through to
        // the exception.
        if ("layout/drawer_0".equals(tag)) {
          return new NavDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer is invalid. Received: " + tag);
      }
      // Id 57, group 1, builds FavouriteItemBinding2, which is distinct from FavouriteBinding at
      // id 10.
      case  LAYOUT_FAVOURITEITEM: {
        if ("layout/favourite_item_0".equals(tag)) {
          return new FavouriteItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for favourite_item is invalid. Received: " + tag);
      }
      // Id 58, (58-1)/50 = 1, builds TagLayoutBinding.
      case  LAYOUT_FILTERBUBBLESELECTION: {
        if ("layout/filter_bubble_selection_0".equals(tag)) {
          return new TagLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_bubble_selection is invalid. Received: " + tag);
      }
      // Id 59, group 1. filter_fragment builds OptionSheetBinding.
      case  LAYOUT_FILTERFRAGMENT: {
        if ("layout/filter_fragment_0".equals(tag)) {
          return new OptionSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_fragment is invalid. Received: " + tag);
      }
      // Id 60, (60-1)/50 = 1, builds CheckedTextBinding.
      case  LAYOUT_FILTERLISTROW: {
        if ("layout/filter_list_row_0".equals(tag)) {
          return new CheckedTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_list_row is invalid. Received: " + tag);
      }
      // Id 61, group 1, builds SearchFilterBindingImpl.
      case  LAYOUT_FILTERLISTVIEW: {
        if ("layout/filter_listview_0".equals(tag)) {
          return new SearchFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_listview is invalid. Received: " + tag);
      }
      // Id 62 builds SearchResultBinding, whereas item_apartment_directory at id 84 builds
      // BuildingCardBinding.
      case  LAYOUT_FRAGMENTAPARTMENTDIRECTORY: {
        if ("layout/fragment_apartment_directory_0".equals(tag)) {
          return new SearchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apartment_directory is invalid. Received: " + tag);
      }
      // Id 63 builds NotFoundBinding, whereas prop_result_not_found_item at id 144 builds
      // SearchEmptyBinding.
      case  LAYOUT_FRAGMENTAPARTMENTNOTFOUND: {
        if ("layout/fragment_apartment_not_found_0".equals(tag)) {
          return new NotFoundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apartment_not_found is invalid. Received: " + tag);
      }
      // Id 64 builds BuildingDetailBinding2, whereas item_building_detail at id 86 builds
      // BuildingInfoBinding.
      case  LAYOUT_FRAGMENTBUILDINGDETAIL: {
        if ("layout/fragment_building_detail_0".equals(tag)) {
          return new BuildingDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_building_detail is invalid. Received: " + tag);
      }
      // Id 65 builds BuildingImagesBinding, whereas item_building_image_slider at id 88 builds
      // BuildingImageBinding.
      case  LAYOUT_FRAGMENTBUILDINGGALLERY: {
        if ("layout/fragment_building_gallery_0".equals(tag)) {
          return new BuildingImagesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_building_gallery is invalid. Received: " + tag);
      }
      // Id 66, (66-1)/50 = 1, builds ProfileAdsBindingImpl.
      case  LAYOUT_FRAGMENTPROFILEADS: {
        if ("layout/fragment_profile_ads_0".equals(tag)) {
          return new ProfileAdsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_ads is invalid. Received: " + tag);
      }
      // Id 67, group 1, builds PropertyCommonBinding2.
      case  LAYOUT_FRAGMENTPROPERTYCOMMON: {
        if ("layout/fragment_property_common_0".equals(tag)) {
          return new PropertyCommonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_property_common is invalid. Received: " + tag);
      }
      // Id 68: the fragment form of the landing filter location layout, paired with the activity
      // form at id 22, which builds a different class.
      case  LAYOUT_FRAGMENTPROPERTYLANDINGFILTERLOCATION: {
        if ("layout/fragment_property_landing_filter_location_0".equals(tag)) {
          return new LocationListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_property_landing_filter_location is invalid. Received: " + tag);
      }
      // Id 69, (69-1)/50 = 1, builds RecyclerListBinding.
      case  LAYOUT_FRAGMENTPROPERTYLANDINGPAGE: {
        if ("layout/fragment_property_landing_page_0".equals(tag)) {
          return new RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_property_landing_page is invalid. Received: " + tag);
      }
      // Id 70 builds RecentSearchBinding, whereas item_recent_search at id 115 builds
      // SearchSuggestionBinding.
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new RecentSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      // Id 71 builds SearchBarBinding2, whereas item_home_searchbar at id 101 builds
      // SearchBarBinding3.
      case  LAYOUT_INFLATESEARCHWIDGET: {
        if ("layout/inflate_search_widget_0".equals(tag)) {
          return new SearchBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for inflate_search_widget is invalid. Received: " + tag);
      }
      // Id 72, group 1, builds AdDfpContainerBinding.
      case  LAYOUT_ITEMADDFP: {
        if ("layout/item_ad_dfp_0".equals(tag)) {
          return new AdDfpContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_dfp is invalid. Received: " + tag);
      }
      // Id 73, (73-1)/50 = 1, builds FrameBinding, which is distinct from FrameContainerBinding at
      // id 31.
      case  LAYOUT_ITEMADDFPRECTANGULAR: {
        if ("layout/item_ad_dfp_rectangular_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_dfp_rectangular is invalid. Received: " + tag);
      }
      // Id 74 builds FeaturedAdBinding, while item_ad_featured_ads at id 75 builds
      // FeatureAdsBindingImpl.
      case  LAYOUT_ITEMADFEATURED: {
        if ("layout/item_ad_featured_0".equals(tag)) {
          return new FeaturedAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_featured is invalid. Received: " + tag);
      }
      // Id 75, group (75-1)/50 = 1.
      case  LAYOUT_ITEMADFEATUREDADS: {
        if ("layout/item_ad_featured_ads_0".equals(tag)) {
          return new FeatureAdsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_featured_ads is invalid. Received: " + tag);
      }
      // Id 76 builds AdItemBinding2. item_dynamic at id 94 builds AdItemBinding, and
      // item_pro_profile_ad at id 107 builds AdItemBindingImpl.
      case  LAYOUT_ITEMADGRID: {
        if ("layout/item_ad_grid_0".equals(tag)) {
          return new AdItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_grid is invalid. Received: " + tag);
      }
      // Id 77, group 1, builds NearbyBuildingCardBinding.
      case  LAYOUT_ITEMADNEARBYBUILDING: {
        if ("layout/item_ad_nearby_building_0".equals(tag)) {
          return new NearbyBuildingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_nearby_building is invalid. Received: " + tag);
      }
      // Id 78 builds NearbyBuildingListBinding. It differs from id 77 only by a trailing s in the
      // layout name, so the tag must match exactly.
      case  LAYOUT_ITEMADNEARBYBUILDINGS: {
        if ("layout/item_ad_nearby_buildings_0".equals(tag)) {
          return new NearbyBuildingListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_nearby_buildings is invalid. Received: " + tag);
      }
      // Id 79, (79-1)/50 = 1, builds OneClickBannerBinding.
      case  LAYOUT_ITEMADONECLICKBANNER: {
        if ("layout/item_ad_oneclick_banner_0".equals(tag)) {
          return new OneClickBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_oneclick_banner is invalid. Received: " + tag);
      }
      // Id 80, group 1, builds SurveyAdBinding.
      case  LAYOUT_ITEMADSURVEY: {
        if ("layout/item_ad_survey_0".equals(tag)) {
          return new SurveyAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_survey is invalid. Received: " + tag);
      }
      // Id 81 builds InspectionReportBinding, which is unrelated to BadgesBinding at id 26.
      case  LAYOUT_ITEMADVIEWBADGE: {
        if ("layout/item_ad_view_badge_0".equals(tag)) {
          return new InspectionReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_view_badge is invalid. Received: " + tag);
      }
      // Id 82, (82-1)/50 = 1, builds IconTextBinding.
      case  LAYOUT_ITEMADVIEWCERTIFIED: {
        if ("layout/item_adview_certified_0".equals(tag)) {
          return new IconTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adview_certified is invalid. Received: " + tag);
      }
      // Id 83, group 1, builds AgentItemBinding.
      case  LAYOUT_ITEMAGENTADVERTISER: {
        if ("layout/item_agent_advertiser_0".equals(tag)) {
          return new AgentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agent_advertiser is invalid. Received: " + tag);
      }
      // Id 84, (84-1)/50 = 1.
      case  LAYOUT_ITEMAPARTMENTDIRECTORY: {
        if ("layout/item_apartment_directory_0".equals(tag)) {
          return new BuildingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_apartment_directory is invalid. Received: " + tag);
      }
      // Id 85, group 1, builds BadgeItemBinding.
      case  LAYOUT_ITEMBADGE: {
        if ("layout/item_badge_0".equals(tag)) {
          return new BadgeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_badge is invalid. Received: " + tag);
      }
      // Id 86, (86-1)/50 = 1.
      case  LAYOUT_ITEMBUILDINGDETAIL: {
        if ("layout/item_building_detail_0".equals(tag)) {
          return new BuildingInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_building_detail is invalid. Received: " + tag);
      }
      // Id 87 builds GalleryItemBindingImpl, whereas ad_view_gallery_thumb at id 33 builds
      // GalleryItemBinding.
      case  LAYOUT_ITEMBUILDINGGALLERYTHUMB: {
        if ("layout/item_building_gallery_thumb_0".equals(tag)) {
          return new GalleryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_building_gallery_thumb is invalid. Received: " + tag);
      }
      // Id 88, group (88-1)/50 = 1.
      case  LAYOUT_ITEMBUILDINGIMAGESLIDER: {
        if ("layout/item_building_image_slider_0".equals(tag)) {
          return new BuildingImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_building_image_slider is invalid. Received: " + tag);
      }
      // Id 89 builds PropGridBinding2, whereas prop_landing_item_grid_list_with_title at id 137
      // builds PropGridBinding.
      case  LAYOUT_ITEMBUILDINGLISTWITHTITLE: {
        if ("layout/item_building_list_with_title_0".equals(tag)) {
          return new PropGridBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_building_list_with_title is invalid. Received: " + tag);
      }
      // Id 90, (90-1)/50 = 1, builds TitleDetailBinding.
      case  LAYOUT_ITEMBUILDINGSUMMARY: {
        if ("layout/item_building_summary_0".equals(tag)) {
          return new TitleDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_building_summary is invalid. Received: " + tag);
      }
      // Id 91, group 1, builds CategoriesGridItemBinding.
      case  LAYOUT_ITEMCATEGORY: {
        if ("layout/item_category_0".equals(tag)) {
          return new CategoriesGridItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
      }
      // Id 92, (92-1)/50 = 1, builds CompanyProfileBindingImpl.
      case  LAYOUT_ITEMDEVELOPERINFO: {
        if ("layout/item_developer_info_0".equals(tag)) {
          return new CompanyProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_developer_info is invalid. Received: " + tag);
      }
      // Id 93, group 1. item_dfp_default builds ImageOnlyBinding.
      case  LAYOUT_ITEMDFPDEFAULT: {
        if ("layout/item_dfp_default_0".equals(tag)) {
          return new ImageOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dfp_default is invalid. Received: " + tag);
      }
      // Id 94, (94-1)/50 = 1, builds AdItemBinding.
      case  LAYOUT_ITEMDYNAMIC: {
        if ("layout/item_dynamic_0".equals(tag)) {
          return new AdItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic is invalid. Received: " + tag);
      }
      // Id 95, group 1, builds DynamicFilterBinding.
      case  LAYOUT_ITEMDYNAMICFILTER: {
        if ("layout/item_dynamic_filter_0".equals(tag)) {
          return new DynamicFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_filter is invalid. Received: " + tag);
      }
      // Id 96 builds CategoryTagBinding, while the group layout at id 97 builds
      // CategoryItemBinding.
      case  LAYOUT_ITEMEXPANDABLECHILD: {
        if ("layout/item_expandable_child_0".equals(tag)) {
          return new CategoryTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expandable_child is invalid. Received: " + tag);
      }
      // Id 97, (97-1)/50 = 1.
      case  LAYOUT_ITEMEXPANDABLEGROUP: {
        if ("layout/item_expandable_group_0".equals(tag)) {
          return new CategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expandable_group is invalid. Received: " + tag);
      }
      // Id 98 builds HomeSectionItemBinding, whereas item_random at id 114 builds
      // HomeSectionBinding.
      case  LAYOUT_ITEMEXTRA: {
        if ("layout/item_extra_0".equals(tag)) {
          return new HomeSectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_extra is invalid. Received: " + tag);
      }
      // Id 99, group 1, builds HomePageFeaturesBinding.
      case  LAYOUT_ITEMFEATURE: {
        if ("layout/item_feature_0".equals(tag)) {
          return new HomePageFeaturesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feature is invalid. Received: " + tag);
      }
      // Id 100 is the last case here, since (100-1)/50 = 1. item_top_category_banner at id 126
      // builds HomeBannerBinding instead of this class.
      case  LAYOUT_ITEMHOMEBANNER: {
        if ("layout/item_home_banner_0".equals(tag)) {
          return new ItemHomeBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_banner is invalid. Received: " + tag);
      }
    }
    // This line is reached only for an internal id outside 51 to 100, which getDataBinder does not
    // pass to this method.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150, using the same tag-match-or-throw rule.
   * item_one_click is the two-variant layout in this block.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The cases cover ids 101 (item_home_searchbar) to 150 (shimmer_grid_layout).
    switch(internalId) {
      // Id 101, (101-1)/50 = 2, is the first id routed here.
      case  LAYOUT_ITEMHOMESEARCHBAR: {
        if ("layout/item_home_searchbar_0".equals(tag)) {
          return new SearchBarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_searchbar is invalid. Received: " + tag);
      }
      // Id 102, group 2, builds NearbyBuildingBinding2.
      case  LAYOUT_ITEMLISTNEARBYBUILDING: {
        if ("layout/item_list_nearby_building_0".equals(tag)) {
          return new NearbyBuildingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_nearby_building is invalid. Received: " + tag);
      }
      // Id 103 builds BuildingItemBinding2. Its layout name differs from id 104 only by
      // underscores, and the two build different classes.
      case  LAYOUT_ITEMNEARBYPROPERTIES: {
        if ("layout/item_near_by_properties_0".equals(tag)) {
          return new BuildingItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_near_by_properties is invalid. Received: " + tag);
      }
      // Id 104, (104-1)/50 = 2, builds BuildingItemBinding.
      case  LAYOUT_ITEMNEARBYBUILDING: {
        if ("layout/item_nearby_building_0".equals(tag)) {
          return new BuildingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nearby_building is invalid. Received: " + tag);
      }
      // Id 105 accepts two tags: the sw600dp variant builds OneClickButtonAltBindingImpl, and the
      // default variant builds OneClickButtonBindingImpl. The class returned therefore depends on
      // the directory chosen at inflation.
      case  LAYOUT_ITEMONECLICK: {
        // The tag for the sw600dp directory. It differs from the default tag, so test order does
        // not matter.
        if ("layout-sw600dp/item_one_click_0".equals(tag)) {
          return new OneClickButtonAltBindingImpl(component, view);
        }
        // A tag from any directory other than these two falls through to the exception.
        if ("layout/item_one_click_0".equals(tag)) {
          return new OneClickButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_one_click is invalid. Received: " + tag);
      }
      // Id 106 builds PhoneBinding, whereas the list layout popup_phone_list at id 130 builds
      // ListDialogBinding.
      case  LAYOUT_ITEMPOPUPPHONEITEM: {
        if ("layout/item_popup_phone_item_0".equals(tag)) {
          return new PhoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popup_phone_item is invalid. Received: " + tag);
      }
      // Id 107 builds AdItemBindingImpl, whereas item_profile_ad at id 109 builds ItemAdBinding.
      case  LAYOUT_ITEMPROPROFILEAD: {
        if ("layout/item_pro_profile_ad_0".equals(tag)) {
          return new AdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pro_profile_ad is invalid. Received: " + tag);
      }
      // Id 108, (108-1)/50 = 2, builds TitleDescItemBinding.
      case  LAYOUT_ITEMPROFILEABOUTUSER: {
        if ("layout/item_profile_about_user_0".equals(tag)) {
          return new TitleDescItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_about_user is invalid. Received: " + tag);
      }
      // Id 109, group 2.
      case  LAYOUT_ITEMPROFILEAD: {
        if ("layout/item_profile_ad_0".equals(tag)) {
          return new ItemAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_ad is invalid. Received: " + tag);
      }
      // Id 110, (110-1)/50 = 2, builds VerifiedBadgeBinding.
      case  LAYOUT_ITEMPROFILEVERIFIED: {
        if ("layout/item_profile_verified_0".equals(tag)) {
          return new VerifiedBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_verified is invalid. Received: " + tag);
      }
      // Id 111, group 2. item_progress builds LoaderErrorBinding.
      case  LAYOUT_ITEMPROGRESS: {
        if ("layout/item_progress_0".equals(tag)) {
          return new LoaderErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_progress is invalid. Received: " + tag);
      }
      // Id 112, (112-1)/50 = 2, builds PropertyKeyValueBindingImpl.
      case  LAYOUT_ITEMPROPERTYDETAIL: {
        if ("layout/item_property_detail_0".equals(tag)) {
          return new PropertyKeyValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_property_detail is invalid. Received: " + tag);
      }
      // Id 113, group 2, builds SearchResultItemBinding.
      case  LAYOUT_ITEMPROPERTYSEARCHSUMMARY: {
        if ("layout/item_property_search_summary_0".equals(tag)) {
          return new SearchResultItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_property_search_summary is invalid. Received: " + tag);
      }
      // Id 114, (114-1)/50 = 2.
      case  LAYOUT_ITEMRANDOM: {
        if ("layout/item_random_0".equals(tag)) {
          return new HomeSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_random is invalid. Received: " + tag);
      }
      // Id 115 builds SearchSuggestionBinding, whereas item_search_suggestion at id 116 builds
      // SearchSuggestionBinding2.
      case  LAYOUT_ITEMRECENTSEARCH: {
        if ("layout/item_recent_search_0".equals(tag)) {
          return new SearchSuggestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_search is invalid. Received: " + tag);
      }
      // Id 116, group (116-1)/50 = 2.
      case  LAYOUT_ITEMSEARCHSUGGESTION: {
        if ("layout/item_search_suggestion_0".equals(tag)) {
          return new SearchSuggestionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_suggestion is invalid. Received: " + tag);
      }
      // Id 117 builds SeeAllBinding, while item_see_all_random at id 118 builds
      // SeeAllRandomBindingImpl.
      case  LAYOUT_ITEMSEEALLCATEGORY: {
        if ("layout/item_see_all_category_0".equals(tag)) {
          return new SeeAllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_see_all_category is invalid. Received: " + tag);
      }
      // Id 118, (118-1)/50 = 2.
      case  LAYOUT_ITEMSEEALLRANDOM: {
        if ("layout/item_see_all_random_0".equals(tag)) {
          return new SeeAllRandomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_see_all_random is invalid. Received: " + tag);
      }
      // Id 119, group 2. item_sell_find builds HomeFindSellBinding.
      case  LAYOUT_ITEMSELLFIND: {
        if ("layout/item_sell_find_0".equals(tag)) {
          return new HomeFindSellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sell_find is invalid. Received: " + tag);
      }
      // Id 120, (120-1)/50 = 2, builds ThumbnailItemBindingImpl.
      case  LAYOUT_ITEMSLIDERIMAGE: {
        if ("layout/item_slider_image_0".equals(tag)) {
          return new ThumbnailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_slider_image is invalid. Received: " + tag);
      }
      // Id 121 builds SurveyItemBinding, whereas survey_view_option at id 155 builds
      // RecyclerViewBinding.
      case  LAYOUT_ITEMSURVEYOPTION: {
        if ("layout/item_survey_option_0".equals(tag)) {
          return new SurveyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_survey_option is invalid. Received: " + tag);
      }
      // Id 122 builds HomepageCategoriesBinding. Ids 122, 123 and 124, all title-and-list layouts,
      // each build a different class.
      case  LAYOUT_ITEMTITLEANDLIST: {
        if ("layout/item_title_and_list_0".equals(tag)) {
          return new HomepageCategoriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title_and_list is invalid. Received: " + tag);
      }
      // Id 123, group (123-1)/50 = 2, builds DynamicSectionBinding.
      case  LAYOUT_ITEMTITLEANDLISTDYNAMIC: {
        if ("layout/item_title_and_list_dynamic_0".equals(tag)) {
          return new DynamicSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title_and_list_dynamic is invalid. Received: " + tag);
      }
      // Id 124, (124-1)/50 = 2, builds SectionBinding.
      case  LAYOUT_ITEMTITLEANDLISTRANDOM: {
        if ("layout/item_title_and_list_random_0".equals(tag)) {
          return new SectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title_and_list_random is invalid. Received: " + tag);
      }
      // Id 125 builds ViewAllBindingImpl, whereas prop_landing_item_expand_grid_list at id 133
      // builds TitleWithViewAllBindingImpl.
      case  LAYOUT_ITEMTITLEWITHVIEWALL: {
        if ("layout/item_title_with_view_all_0".equals(tag)) {
          return new ViewAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title_with_view_all is invalid. Received: " + tag);
      }
      // Id 126 builds HomeBannerBinding, whereas item_home_banner at id 100 builds
      // ItemHomeBannerBindingImpl.
      case  LAYOUT_ITEMTOPCATEGORYBANNER: {
        if ("layout/item_top_category_banner_0".equals(tag)) {
          return new HomeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_category_banner is invalid. Received: " + tag);
      }
      // Id 127, group 2, builds ImageItemBinding2.
      case  LAYOUT_ITEMTOPCATEGORYBANNERITEM: {
        if ("layout/item_top_category_banner_item_0".equals(tag)) {
          return new ImageItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_category_banner_item is invalid. Received: " + tag);
      }
      // Id 128, (128-1)/50 = 2, builds InputFieldBinding.
      case  LAYOUT_ITEMWARRANTYFORMFIELD: {
        if ("layout/item_warranty_form_field_0".equals(tag)) {
          return new InputFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_warranty_form_field is invalid. Received: " + tag);
      }
      // Id 129, group 2, builds SingleLayoutBinding.
      case  LAYOUT_LAYOUTLINEARSECTION: {
        if ("layout/layout_linear_section_0".equals(tag)) {
          return new SingleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_linear_section is invalid. Received: " + tag);
      }
      // Id 130, (130-1)/50 = 2.
      case  LAYOUT_POPUPPHONELIST: {
        if ("layout/popup_phone_list_0".equals(tag)) {
          return new ListDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_phone_list is invalid. Received: " + tag);
      }
      // Id 131, group 2. profile_empty_view builds EmptySellingBindingImpl.
      case  LAYOUT_PROFILEEMPTYVIEW: {
        if ("layout/profile_empty_view_0".equals(tag)) {
          return new EmptySellingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_empty_view is invalid. Received: " + tag);
      }
      // Id 132, (132-1)/50 = 2, builds ErrorPageBinding.
      case  LAYOUT_PROFILEERRORPAGE: {
        if ("layout/profile_error_page_0".equals(tag)) {
          return new ErrorPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_error_page is invalid. Received: " + tag);
      }
      // Id 133, group 2.
      case  LAYOUT_PROPLANDINGITEMEXPANDGRIDLIST: {
        if ("layout/prop_landing_item_expand_grid_list_0".equals(tag)) {
          return new TitleWithViewAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prop_landing_item_expand_grid_list is invalid. Received: " + tag);
      }
      // Id 134 builds PropertyItemBinding, whereas prop_landing_item_scroll_list_item at id 142
      // builds PropertyItemBinding2.
      case  LAYOUT_PROPLANDINGITEMFEATUREAD: {
        if ("layout/prop_landing_item_feature_ad_0".equals(tag)) {
          return new PropertyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prop_landing_item_feature_ad is invalid. Received: " + tag);
      }
      // Id 135, (135-1)/50 = 2, builds ItemValueBinding.
      case  LAYOUT_PROPLANDINGITEMFILTERLOCATION: {
        if ("layout/prop_landing_item_filter_location_0".equals(tag)) {
          return new ItemValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prop_landing_item_filter_location is invalid. Received: " + tag);
      }
      // Id 136, group 2, builds PropertyCardBinding.
      case  LAYOUT_PROPLANDINGITEMGRIDADLISTITEM: {
        if ("layout/prop_landing_item_grid_ad_list_item_0".equals(tag)) {
          return new PropertyCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prop_landing_item_grid_ad_list_item is invalid. Received: " + tag);
      }
      // Id 137, (137-1)/50 = 2.
      case  LAYOUT_PROPLANDINGITEMGRIDLISTWITHTITLE: {
        if ("layout/prop_landing_item_grid_list_with_title_0".equals(tag)) {
          return new PropGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prop_landing_item_grid_list_with_title is invalid. Received: " + tag);
      }
      // Id 138 builds StateItemBindingImpl, whereas prop_landing_item_state_item at id 143 builds
      // StateItemBinding.
      case  LAYOUT_PROPLANDINGITEMGRIDSUBAREALISTITEM: {
        if ("layout/prop_landing_item_grid_subarea_list_item_0".equals(tag)) {
          return new StateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prop_landing_item_grid_subarea_list_item is invalid. Received: " + tag);
      }
      // Id 139, group 2, builds PropertyListBinding.
      case  LAYOUT_PROPLANDINGITEMLINEARLISTWITHTITLE: {
        if ("layout/prop_landing_item_linear_list_with_title_0".equals(tag)) {
          return new PropertyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prop_landing_item_linear_list_with_title is invalid. Received: " + tag);
      }
      // Id 140 builds QuickLinksBinding, while its item layout at id 141 builds QuickLinkBinding,
      // a name one letter shorter.
      case  LAYOUT_PROPLANDINGITEMQUICKLINK: {
        if ("layout/prop_landing_item_quick_link_0".equals(tag)) {
          return new QuickLinksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prop_landing_item_quick_link is invalid. Received: " + tag);
      }
      // Id 141, (141-1)/50 = 2.
      case  LAYOUT_PROPLANDINGITEMQUICKLINKITEM: {
        if ("layout/prop_landing_item_quick_link_item_0".equals(tag)) {
          return new QuickLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prop_landing_item_quick_link_item is invalid. Received: " + tag);
      }
      // Id 142, group 2.
      case  LAYOUT_PROPLANDINGITEMSCROLLLISTITEM: {
        if ("layout/prop_landing_item_scroll_list_item_0".equals(tag)) {
          return new PropertyItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for prop_landing_item_scroll_list_item is invalid. Received: " + tag);
      }
      // Id 143, (143-1)/50 = 2.
      case  LAYOUT_PROPLANDINGITEMSTATEITEM: {
        if ("layout/prop_landing_item_state_item_0".equals(tag)) {
          return new StateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prop_landing_item_state_item is invalid. Received: " + tag);
      }
      // Id 144, group 2, builds SearchEmptyBinding.
      case  LAYOUT_PROPRESULTNOTFOUNDITEM: {
        if ("layout/prop_result_not_found_item_0".equals(tag)) {
          return new SearchEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prop_result_not_found_item is invalid. Received: " + tag);
      }
      // Id 145 builds SellerProfileBinding. public_profile_user_info at id 147 builds
      // SellerProfileBinding2, and shimmer_private_profile at id 152 builds SellerProfileBinding3.
      case  LAYOUT_PUBLICPROPROFILEUSERINFO: {
        if ("layout/public_pro_profile_user_info_0".equals(tag)) {
          return new SellerProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for public_pro_profile_user_info is invalid. Received: " + tag);
      }
      // Id 146, (146-1)/50 = 2, builds UserProfileHeaderBinding.
      case  LAYOUT_PUBLICPROFILEHEADER: {
        if ("layout/public_profile_header_0".equals(tag)) {
          return new UserProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for public_profile_header is invalid. Received: " + tag);
      }
      // Id 147, group 2.
      case  LAYOUT_PUBLICPROFILEUSERINFO: {
        if ("layout/public_profile_user_info_0".equals(tag)) {
          return new SellerProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for public_profile_user_info is invalid. Received: " + tag);
      }
      // Id 148, (148-1)/50 = 2. range_filter_selection builds NumberPickerLayoutBinding.
      case  LAYOUT_RANGEFILTERSELECTION: {
        if ("layout/range_filter_selection_0".equals(tag)) {
          return new NumberPickerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for range_filter_selection is invalid. Received: " + tag);
      }
      // Id 149, group 2, builds RegionSelectBinding.
      case  LAYOUT_REGIONLISTDIALOG: {
        if ("layout/region_list_dialog_0".equals(tag)) {
          return new RegionSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for region_list_dialog is invalid. Received: " + tag);
      }
      // Id 150 is the last case here, since (150-1)/50 = 2; id 151 moves to
      // internalGetViewDataBinding3.
      case  LAYOUT_SHIMMERGRIDLAYOUT: {
        if ("layout/shimmer_grid_layout_0".equals(tag)) {
          return new ShimmerProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_grid_layout is invalid. Received: " + tag);
      }
    }
    // This line is reached only for an internal id outside 101 to 150, which getDataBinder does
    // not pass to this method.
    return null;
  }

  /**
   * Builds bindings for the final seven internal ids, 151 to 157, with the same tag-match-or-throw
   * rule. suggested_search_view is the two-variant layout here.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The cases cover ids 151 (shimmer_item_profile_ad) to 157 (survey_view_submit).
    switch(internalId) {
      // Id 151, (151-1)/50 = 3, builds AdListItemBindingImpl.
      case  LAYOUT_SHIMMERITEMPROFILEAD: {
        if ("layout/shimmer_item_profile_ad_0".equals(tag)) {
          return new AdListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_profile_ad is invalid. Received: " + tag);
      }
      // Id 152, group 3.
      case  LAYOUT_SHIMMERPRIVATEPROFILE: {
        if ("layout/shimmer_private_profile_0".equals(tag)) {
          return new SellerProfileBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_private_profile is invalid. Received: " + tag);
      }
      // Id 153 accepts the default tag, which builds PromoBlockBinding, and the landscape tag,
      // which builds PromoBlockAltBinding. The class returned depends on orientation at inflation
      // time.
      case  LAYOUT_SUGGESTEDSEARCHVIEW: {
        // Unlike the other two-variant cases, the default tag is tested first here; the strings
        // differ, so the result is the same either way.
        if ("layout/suggested_search_view_0".equals(tag)) {
          return new PromoBlockBinding(component, view);
        }
        // A tag from any other directory falls through to the exception.
        if ("layout-land/suggested_search_view_0".equals(tag)) {
          return new PromoBlockAltBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for suggested_search_view is invalid. Received: " + tag);
      }
      // Id 154, (154-1)/50 = 3, builds SurveyBinding.
      case  LAYOUT_SURVEYVIEWINPUTFIELD: {
        if ("layout/survey_view_input_field_0".equals(tag)) {
          return new SurveyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for survey_view_input_field is invalid. Received: " + tag);
      }
      // Id 155, group 3, builds RecyclerViewBinding.
      case  LAYOUT_SURVEYVIEWOPTION: {
        if ("layout/survey_view_option_0".equals(tag)) {
          return new RecyclerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for survey_view_option is invalid. Received: " + tag);
      }
      // Id 156, (156-1)/50 = 3, builds RatingBarBindingImpl.
      case  LAYOUT_SURVEYVIEWRATING: {
        if ("layout/survey_view_rating_0".equals(tag)) {
          return new RatingBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for survey_view_rating is invalid. Received: " + tag);
      }
      // Id 157 is the highest internal id, (157-1)/50 = 3.
      case  LAYOUT_SURVEYVIEWSUBMIT: {
        if ("layout/survey_view_submit_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for survey_view_submit is invalid. Received: " + tag);
      }
    }
    // This line is reached only for an internal id outside 151 to 157, which getDataBinder does
    // not pass to this method.
    return null;
  }

  /**
   * Returns a new list of ten mappers on each call: the androidx base-adapters mapper followed by
   * nine module mappers. Because the list is fresh each time, a caller may keep or change it
   * without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the ten adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The other entries share this class's simple name but live in other packages, which is why
    // each is written fully qualified.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melnotix.auth.DataBinderMapperImpl());
    result.add(new com.melnotix.core.DataBinderMapperImpl());
    result.add(new com.melnotix.dashboard.DataBinderMapperImpl());
    result.add(new com.melnotix.insertad.DataBinderMapperImpl());
    result.add(new com.melnotix.liveads.DataBinderMapperImpl());
    result.add(new com.melnotix.model.DataBinderMapperImpl());
    result.add(new com.melnotix.profile.DataBinderMapperImpl());
    result.add(new com.melnotix.remote.DataBinderMapperImpl());
    result.add(new com.melnotix.lanvomex.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a layout id and its inflated root view into a binding. An unregistered layout id returns
   * null, while a registered one needs a non-null tag on the view, after which the internal id
   * selects one of the four lookup methods. Example: R.layout.drawer maps to internal id 56, and
   * (56-1)/50 = 1, so internalGetViewDataBinding1 builds LogoutNavigationBinding or
   * NavDrawerBindingImpl according to the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Absent keys read as 0, so layouts belonging to other mappers fall through to the null return
    // at the end.
    int internalId = bindingIdByLayoutId.get(layoutId);
    // Internal ids start at 1, so this test is the registration check.
    if (internalId > 0) {
      // The tag names the resource directory and layout that produced the view; it is what the
      // lookup methods compare against their string literals.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be matched, so this throws
      // RuntimeException instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into blocks of 50, one lookup method per block.
      final int group = (internalId-1) / 50;
      // Groups 0 to 3 cover internal ids 1 to 200, and only 1 to 157 exist, so each registered id
      // finds a case here.
      switch(group) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
      }
    }
    // This line is reached for layout ids not present in bindingIdByLayoutId.
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id, with 0 meaning unknown. Different
   * variant tags of one layout give the same id; for example, both drawer tags give
   * R.layout.drawer.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A tag absent from LayoutIdMap yields null here.
    Integer tmpVal = LayoutIdMap.layoutIdByTag.get(tag);
    // Unboxing runs only for a found entry, and null becomes 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a binding spread over several root views. Null or empty input returns null, and
   * for a layout registered here the first view must carry a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array cannot index out of bounds.
    if (views == null || views.length == 0) {
      return null;
    }
    // This is the same registration test as the single-view overload; unregistered layouts skip
    // the tag check.
    if (bindingIdByLayoutId.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a bindable-property id into its name through BrIdNameMap. Ids 0 to 49 give names, and
   * any other id gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For example, id 48 gives viewModel and id 49 gives viewmodel, two names that differ only in
    // case.
    String tmpVal = BrIdNameMap.brNameById.get(localId);
    return tmpVal;
  }

  /**
   * Keeping the table in a nested class means it is built on the first call to
   * convertBrIdToString, not when the mapper class itself loads.
   */
  private static class BrIdNameMap {
    /**
     * Capacity 50 equals the 50 entries, ids 0 to 49, put below.
     */
    static final SparseArray<String> brNameById = new SparseArray<String>(50);

    static {
      // Names are sorted by character code, with ids assigned from 0 in that order.
      brNameById.put(0, "_all");
      brNameById.put(1, "ad");
      brNameById.put(2, "adContent");
      brNameById.put(3, "adData");
      brNameById.put(4, "adapter");
      brNameById.put(5, "attr");
      brNameById.put(6, "categoriesGrid");
      brNameById.put(7, "categoryGridData");
      brNameById.put(8, "changePasswordListener");
      brNameById.put(9, "data");
      brNameById.put(10, "desc");
      brNameById.put(11, "dropDownItemClickListener");
      brNameById.put(12, "dropDownValueOption");
      brNameById.put(13, "dynamicData");
      brNameById.put(14, "expandableState");
      brNameById.put(15, "extraData");
      brNameById.put(16, "featuresData");
      brNameById.put(17, "filterAttribute");
      brNameById.put(18, "fragment");
      brNameById.put(19, "hasFavouriteAds");
      brNameById.put(20, "iConfirmationListener");
      brNameById.put(21, "iLanvoMexSellTransactionListener");
      brNameById.put(22, "imageBaseUrl");
      brNameById.put(23, "isAllCategorySelected");
      brNameById.put(24, "isEmail");
      brNameById.put(25, "isEmpty");
      brNameById.put(26, "isFilterSelected");
      brNameById.put(27, "isPassword");
      brNameById.put(28, "isPrimary");
      brNameById.put(29, "isSurveyCompleted");
      brNameById.put(30, "logo");
      brNameById.put(31, "maxImage");
      brNameById.put(32, "message");
      brNameById.put(33, "oneClick");
      brNameById.put(34, "params");
      brNameById.put(35, "paymentSummaryData");
      brNameById.put(36, "presenter");
      brNameById.put(37, "propSectionTitle");
      brNameById.put(38, "randomData");
      brNameById.put(39, "section");
      brNameById.put(40, "sections");
      brNameById.put(41, "sellFindData");
      brNameById.put(42, "title");
      brNameById.put(43, "totalAds");
      brNameById.put(44, "type");
      brNameById.put(45, "updateBankDetails");
      brNameById.put(46, "view");
      brNameById.put(47, "viewHolder");
      brNameById.put(48, "viewModel");
      // viewModel and viewmodel are separate entries, 48 and 49, because the names are compared
      // case-sensitively.
      brNameById.put(49, "viewmodel");
    }
  }

  /**
   * Uses the same nested-holder arrangement for the tag-to-layout table, which only getLayoutId
   * reads and which is built on its first use.
   */
  private static class LayoutIdMap {
    /**
     * 160 entries go in: one per layout, plus a second tag for each of drawer, item_one_click and
     * suggested_search_view.
     */
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(160);

    static {
      // actionbar is registered only under its layout-v21 tag, matching the single tag that
      // internalGetViewDataBinding0 accepts for it.
      layoutIdByTag.put("layout-v21/actionbar_0", com.melnotix.my.R.layout.actionbar);
      layoutIdByTag.put("layout/actionbar_floating_0", com.melnotix.my.R.layout.actionbar_floating);
      layoutIdByTag.put("layout/activity_adview_0", com.melnotix.my.R.layout.activity_adview);
      layoutIdByTag.put("layout/activity_adview_gallery_0", com.melnotix.my.R.layout.activity_adview_gallery);
      layoutIdByTag.put("layout/activity_beta_user_0", com.melnotix.my.R.layout.activity_beta_user);
      layoutIdByTag.put("layout/activity_building_landing_0", com.melnotix.my.R.layout.activity_building_landing);
      layoutIdByTag.put("layout/activity_car_warranty_0", com.melnotix.my.R.layout.activity_car_warranty);
      layoutIdByTag.put("layout/activity_category_0", com.melnotix.my.R.layout.activity_category);
      layoutIdByTag.put("layout/activity_favourite_empty_0", com.melnotix.my.R.layout.activity_favourite_empty);
      layoutIdByTag.put("layout/activity_favourites_0", com.melnotix.my.R.layout.activity_favourites);
      layoutIdByTag.put("layout/activity_filter_0", com.melnotix.my.R.layout.activity_filter);
      layoutIdByTag.put("layout/activity_filter_items_0", com.melnotix.my.R.layout.activity_filter_items);
      layoutIdByTag.put("layout/activity_listing_search_0", com.melnotix.my.R.layout.activity_listing_search);
      layoutIdByTag.put("layout/activity_location_list_0", com.melnotix.my.R.layout.activity_location_list);
      layoutIdByTag.put("layout/activity_location_list_row_0", com.melnotix.my.R.layout.activity_location_list_row);
      layoutIdByTag.put("layout/activity_locations_0", com.melnotix.my.R.layout.activity_locations);
      layoutIdByTag.put("layout/activity_mortgage_calculator_0", com.melnotix.my.R.layout.activity_mortgage_calculator);
      layoutIdByTag.put("layout/activity_new_home_page_0", com.melnotix.my.R.layout.activity_new_home_page);
      layoutIdByTag.put("layout/activity_profile_0", com.melnotix.my.R.layout.activity_profile);
      layoutIdByTag.put("layout/activity_property_details_0", com.melnotix.my.R.layout.activity_property_details);
      layoutIdByTag.put("layout/activity_property_landing_0", com.melnotix.my.R.layout.activity_property_landing);
      layoutIdByTag.put("layout/activity_property_landing_filter_location_0", com.melnotix.my.R.layout.activity_property_landing_filter_location);
      layoutIdByTag.put("layout/activity_send_mail_0", com.melnotix.my.R.layout.activity_send_mail);
      layoutIdByTag.put("layout/activity_send_message_0", com.melnotix.my.R.layout.activity_send_message);
      layoutIdByTag.put("layout/ad_view_apartment_detail_0", com.melnotix.my.R.layout.ad_view_apartment_detail);
      layoutIdByTag.put("layout/ad_view_badge_0", com.melnotix.my.R.layout.ad_view_badge);
      layoutIdByTag.put("layout/ad_view_bottom_primary_button_0", com.melnotix.my.R.layout.ad_view_bottom_primary_button);
      layoutIdByTag.put("layout/ad_view_bottom_secondary_button_0", com.melnotix.my.R.layout.ad_view_bottom_secondary_button);
      layoutIdByTag.put("layout/ad_view_bottom_tertiary_button_0", com.melnotix.my.R.layout.ad_view_bottom_tertiary_button);
      layoutIdByTag.put("layout/ad_view_car_detail_0", com.melnotix.my.R.layout.ad_view_car_detail);
      layoutIdByTag.put("layout/ad_view_dfp_banner_0", com.melnotix.my.R.layout.ad_view_dfp_banner);
      layoutIdByTag.put("layout/ad_view_full_gallery_0", com.melnotix.my.R.layout.ad_view_full_gallery);
      layoutIdByTag.put("layout/ad_view_gallery_thumb_0", com.melnotix.my.R.layout.ad_view_gallery_thumb);
      layoutIdByTag.put("layout/ad_view_general_detail_0", com.melnotix.my.R.layout.ad_view_general_detail);
      layoutIdByTag.put("layout/ad_view_header_0", com.melnotix.my.R.layout.ad_view_header);
      layoutIdByTag.put("layout/ad_view_images_0", com.melnotix.my.R.layout.ad_view_images);
      layoutIdByTag.put("layout/ad_view_images_slider_0", com.melnotix.my.R.layout.ad_view_images_slider);
      layoutIdByTag.put("layout/ad_view_info_row_0", com.melnotix.my.R.layout.ad_view_info_row);
      layoutIdByTag.put("layout/ad_view_job_detail_0", com.melnotix.my.R.layout.ad_view_job_detail);
      layoutIdByTag.put("layout/ad_view_nearby_building_0", com.melnotix.my.R.layout.ad_view_nearby_building);
      layoutIdByTag.put("layout/ad_view_params_0", com.melnotix.my.R.layout.ad_view_params);
      layoutIdByTag.put("layout/ad_view_recommended_ads_0", com.melnotix.my.R.layout.ad_view_recommended_ads);
      layoutIdByTag.put("layout/ad_view_recommended_ads_item_0", com.melnotix.my.R.layout.ad_view_recommended_ads_item);
      layoutIdByTag.put("layout/ad_view_seller_detail_0", com.melnotix.my.R.layout.ad_view_seller_detail);
      layoutIdByTag.put("layout/ad_view_share_bottom_0", com.melnotix.my.R.layout.ad_view_share_bottom);
      layoutIdByTag.put("layout/ad_view_touchpoint_banner_0", com.melnotix.my.R.layout.ad_view_touchpoint_banner);
      layoutIdByTag.put("layout/adview_expandable_header_0", com.melnotix.my.R.layout.adview_expandable_header);
      layoutIdByTag.put("layout/adview_grid_item_0", com.melnotix.my.R.layout.adview_grid_item);
      layoutIdByTag.put("layout/adview_linear_item_0", com.melnotix.my.R.layout.adview_linear_item);
      layoutIdByTag.put("layout/adview_pager_0", com.melnotix.my.R.layout.adview_pager);
      layoutIdByTag.put("layout/bottomsheet_survey_0", com.melnotix.my.R.layout.bottomsheet_survey);
      layoutIdByTag.put("layout/cars_ad_view_description_0", com.melnotix.my.R.layout.cars_ad_view_description);
      layoutIdByTag.put("layout/cars_ad_view_detail_0", com.melnotix.my.R.layout.cars_ad_view_detail);
      layoutIdByTag.put("layout/dialog_force_upgrade_0", com.melnotix.my.R.layout.dialog_force_upgrade);
      layoutIdByTag.put("layout/dialog_optional_upgrade_0", com.melnotix.my.R.layout.dialog_optional_upgrade);
      // Both drawer tags map to the same layout id, so getLayoutId cannot tell the variants apart;
      // only the lookup method does.
      layoutIdByTag.put("layout-sw720dp/drawer_0", com.melnotix.my.R.layout.drawer);
      layoutIdByTag.put("layout/drawer_0", com.melnotix.my.R.layout.drawer);
      layoutIdByTag.put("layout/favourite_item_0", com.melnotix.my.R.layout.favourite_item);
      layoutIdByTag.put("layout/filter_bubble_selection_0", com.melnotix.my.R.layout.filter_bubble_selection);
      layoutIdByTag.put("layout/filter_fragment_0", com.melnotix.my.R.layout.filter_fragment);
      layoutIdByTag.put("layout/filter_list_row_0", com.melnotix.my.R.layout.filter_list_row);
      layoutIdByTag.put("layout/filter_listview_0", com.melnotix.my.R.layout.filter_listview);
      layoutIdByTag.put("layout/fragment_apartment_directory_0", com.melnotix.my.R.layout.fragment_apartment_directory);
      layoutIdByTag.put("layout/fragment_apartment_not_found_0", com.melnotix.my.R.layout.fragment_apartment_not_found);
      layoutIdByTag.put("layout/fragment_building_detail_0", com.melnotix.my.R.layout.fragment_building_detail);
      layoutIdByTag.put("layout/fragment_building_gallery_0", com.melnotix.my.R.layout.fragment_building_gallery);
      layoutIdByTag.put("layout/fragment_profile_ads_0", com.melnotix.my.R.layout.fragment_profile_ads);
      layoutIdByTag.put("layout/fragment_property_common_0", com.melnotix.my.R.layout.fragment_property_common);
      layoutIdByTag.put("layout/fragment_property_landing_filter_location_0", com.melnotix.my.R.layout.fragment_property_landing_filter_location);
      layoutIdByTag.put("layout/fragment_property_landing_page_0", com.melnotix.my.R.layout.fragment_property_landing_page);
      layoutIdByTag.put("layout/fragment_search_0", com.melnotix.my.R.layout.fragment_search);
      layoutIdByTag.put("layout/inflate_search_widget_0", com.melnotix.my.R.layout.inflate_search_widget);
      layoutIdByTag.put("layout/item_ad_dfp_0", com.melnotix.my.R.layout.item_ad_dfp);
      layoutIdByTag.put("layout/item_ad_dfp_rectangular_0", com.melnotix.my.R.layout.item_ad_dfp_rectangular);
      layoutIdByTag.put("layout/item_ad_featured_0", com.melnotix.my.R.layout.item_ad_featured);
      layoutIdByTag.put("layout/item_ad_featured_ads_0", com.melnotix.my.R.layout.item_ad_featured_ads);
      layoutIdByTag.put("layout/item_ad_grid_0", com.melnotix.my.R.layout.item_ad_grid);
      layoutIdByTag.put("layout/item_ad_nearby_building_0", com.melnotix.my.R.layout.item_ad_nearby_building);
      layoutIdByTag.put("layout/item_ad_nearby_buildings_0", com.melnotix.my.R.layout.item_ad_nearby_buildings);
      layoutIdByTag.put("layout/item_ad_oneclick_banner_0", com.melnotix.my.R.layout.item_ad_oneclick_banner);
      layoutIdByTag.put("layout/item_ad_survey_0", com.melnotix.my.R.layout.item_ad_survey);
      layoutIdByTag.put("layout/item_ad_view_badge_0", com.melnotix.my.R.layout.item_ad_view_badge);
      layoutIdByTag.put("layout/item_adview_certified_0", com.melnotix.my.R.layout.item_adview_certified);
      layoutIdByTag.put("layout/item_agent_advertiser_0", com.melnotix.my.R.layout.item_agent_advertiser);
      layoutIdByTag.put("layout/item_apartment_directory_0", com.melnotix.my.R.layout.item_apartment_directory);
      layoutIdByTag.put("layout/item_badge_0", com.melnotix.my.R.layout.item_badge);
      layoutIdByTag.put("layout/item_building_detail_0", com.melnotix.my.R.layout.item_building_detail);
      layoutIdByTag.put("layout/item_building_gallery_thumb_0", com.melnotix.my.R.layout.item_building_gallery_thumb);
      layoutIdByTag.put("layout/item_building_image_slider_0", com.melnotix.my.R.layout.item_building_image_slider);
      layoutIdByTag.put("layout/item_building_list_with_title_0", com.melnotix.my.R.layout.item_building_list_with_title);
      layoutIdByTag.put("layout/item_building_summary_0", com.melnotix.my.R.layout.item_building_summary);
      layoutIdByTag.put("layout/item_category_0", com.melnotix.my.R.layout.item_category);
      layoutIdByTag.put("layout/item_developer_info_0", com.melnotix.my.R.layout.item_developer_info);
      layoutIdByTag.put("layout/item_dfp_default_0", com.melnotix.my.R.layout.item_dfp_default);
      layoutIdByTag.put("layout/item_dynamic_0", com.melnotix.my.R.layout.item_dynamic);
      layoutIdByTag.put("layout/item_dynamic_filter_0", com.melnotix.my.R.layout.item_dynamic_filter);
      layoutIdByTag.put("layout/item_expandable_child_0", com.melnotix.my.R.layout.item_expandable_child);
      layoutIdByTag.put("layout/item_expandable_group_0", com.melnotix.my.R.layout.item_expandable_group);
      layoutIdByTag.put("layout/item_extra_0", com.melnotix.my.R.layout.item_extra);
      layoutIdByTag.put("layout/item_feature_0", com.melnotix.my.R.layout.item_feature);
      layoutIdByTag.put("layout/item_home_banner_0", com.melnotix.my.R.layout.item_home_banner);
      layoutIdByTag.put("layout/item_home_searchbar_0", com.melnotix.my.R.layout.item_home_searchbar);
      layoutIdByTag.put("layout/item_list_nearby_building_0", com.melnotix.my.R.layout.item_list_nearby_building);
      layoutIdByTag.put("layout/item_near_by_properties_0", com.melnotix.my.R.layout.item_near_by_properties);
      layoutIdByTag.put("layout/item_nearby_building_0", com.melnotix.my.R.layout.item_nearby_building);
      // Two tags, one layout id, as for drawer.
      layoutIdByTag.put("layout-sw600dp/item_one_click_0", com.melnotix.my.R.layout.item_one_click);
      layoutIdByTag.put("layout/item_one_click_0", com.melnotix.my.R.layout.item_one_click);
      layoutIdByTag.put("layout/item_popup_phone_item_0", com.melnotix.my.R.layout.item_popup_phone_item);
      layoutIdByTag.put("layout/item_pro_profile_ad_0", com.melnotix.my.R.layout.item_pro_profile_ad);
      layoutIdByTag.put("layout/item_profile_about_user_0", com.melnotix.my.R.layout.item_profile_about_user);
      layoutIdByTag.put("layout/item_profile_ad_0", com.melnotix.my.R.layout.item_profile_ad);
      layoutIdByTag.put("layout/item_profile_verified_0", com.melnotix.my.R.layout.item_profile_verified);
      layoutIdByTag.put("layout/item_progress_0", com.melnotix.my.R.layout.item_progress);
      layoutIdByTag.put("layout/item_property_detail_0", com.melnotix.my.R.layout.item_property_detail);
      layoutIdByTag.put("layout/item_property_search_summary_0", com.melnotix.my.R.layout.item_property_search_summary);
      layoutIdByTag.put("layout/item_random_0", com.melnotix.my.R.layout.item_random);
      layoutIdByTag.put("layout/item_recent_search_0", com.melnotix.my.R.layout.item_recent_search);
      layoutIdByTag.put("layout/item_search_suggestion_0", com.melnotix.my.R.layout.item_search_suggestion);
      layoutIdByTag.put("layout/item_see_all_category_0", com.melnotix.my.R.layout.item_see_all_category);
      layoutIdByTag.put("layout/item_see_all_random_0", com.melnotix.my.R.layout.item_see_all_random);
      layoutIdByTag.put("layout/item_sell_find_0", com.melnotix.my.R.layout.item_sell_find);
      layoutIdByTag.put("layout/item_slider_image_0", com.melnotix.my.R.layout.item_slider_image);
      layoutIdByTag.put("layout/item_survey_option_0", com.melnotix.my.R.layout.item_survey_option);
      layoutIdByTag.put("layout/item_title_and_list_0", com.melnotix.my.R.layout.item_title_and_list);
      layoutIdByTag.put("layout/item_title_and_list_dynamic_0", com.melnotix.my.R.layout.item_title_and_list_dynamic);
      layoutIdByTag.put("layout/item_title_and_list_random_0", com.melnotix.my.R.layout.item_title_and_list_random);
      layoutIdByTag.put("layout/item_title_with_view_all_0", com.melnotix.my.R.layout.item_title_with_view_all);
      layoutIdByTag.put("layout/item_top_category_banner_0", com.melnotix.my.R.layout.item_top_category_banner);
      layoutIdByTag.put("layout/item_top_category_banner_item_0", com.melnotix.my.R.layout.item_top_category_banner_item);
      layoutIdByTag.put("layout/item_warranty_form_field_0", com.melnotix.my.R.layout.item_warranty_form_field);
      layoutIdByTag.put("layout/layout_linear_section_0", com.melnotix.my.R.layout.layout_linear_section);
      layoutIdByTag.put("layout/popup_phone_list_0", com.melnotix.my.R.layout.popup_phone_list);
      layoutIdByTag.put("layout/profile_empty_view_0", com.melnotix.my.R.layout.profile_empty_view);
      layoutIdByTag.put("layout/profile_error_page_0", com.melnotix.my.R.layout.profile_error_page);
      layoutIdByTag.put("layout/prop_landing_item_expand_grid_list_0", com.melnotix.my.R.layout.prop_landing_item_expand_grid_list);
      layoutIdByTag.put("layout/prop_landing_item_feature_ad_0", com.melnotix.my.R.layout.prop_landing_item_feature_ad);
      layoutIdByTag.put("layout/prop_landing_item_filter_location_0", com.melnotix.my.R.layout.prop_landing_item_filter_location);
      layoutIdByTag.put("layout/prop_landing_item_grid_ad_list_item_0", com.melnotix.my.R.layout.prop_landing_item_grid_ad_list_item);
      layoutIdByTag.put("layout/prop_landing_item_grid_list_with_title_0", com.melnotix.my.R.layout.prop_landing_item_grid_list_with_title);
      layoutIdByTag.put("layout/prop_landing_item_grid_subarea_list_item_0", com.melnotix.my.R.layout.prop_landing_item_grid_subarea_list_item);
      layoutIdByTag.put("layout/prop_landing_item_linear_list_with_title_0", com.melnotix.my.R.layout.prop_landing_item_linear_list_with_title);
      layoutIdByTag.put("layout/prop_landing_item_quick_link_0", com.melnotix.my.R.layout.prop_landing_item_quick_link);
      layoutIdByTag.put("layout/prop_landing_item_quick_link_item_0", com.melnotix.my.R.layout.prop_landing_item_quick_link_item);
      layoutIdByTag.put("layout/prop_landing_item_scroll_list_item_0", com.melnotix.my.R.layout.prop_landing_item_scroll_list_item);
      layoutIdByTag.put("layout/prop_landing_item_state_item_0", com.melnotix.my.R.layout.prop_landing_item_state_item);
      layoutIdByTag.put("layout/prop_result_not_found_item_0", com.melnotix.my.R.layout.prop_result_not_found_item);
      layoutIdByTag.put("layout/public_pro_profile_user_info_0", com.melnotix.my.R.layout.public_pro_profile_user_info);
      layoutIdByTag.put("layout/public_profile_header_0", com.melnotix.my.R.layout.public_profile_header);
      layoutIdByTag.put("layout/public_profile_user_info_0", com.melnotix.my.R.layout.public_profile_user_info);
      layoutIdByTag.put("layout/range_filter_selection_0", com.melnotix.my.R.layout.range_filter_selection);
      layoutIdByTag.put("layout/region_list_dialog_0", com.melnotix.my.R.layout.region_list_dialog);
      layoutIdByTag.put("layout/shimmer_grid_layout_0", com.melnotix.my.R.layout.shimmer_grid_layout);
      layoutIdByTag.put("layout/shimmer_item_profile_ad_0", com.melnotix.my.R.layout.shimmer_item_profile_ad);
      layoutIdByTag.put("layout/shimmer_private_profile_0", com.melnotix.my.R.layout.shimmer_private_profile);
      layoutIdByTag.put("layout/suggested_search_view_0", com.melnotix.my.R.layout.suggested_search_view);
      // The landscape tag for suggested_search_view; getLayoutId returns the same id as for the
      // default tag above.
      layoutIdByTag.put("layout-land/suggested_search_view_0", com.melnotix.my.R.layout.suggested_search_view);
      layoutIdByTag.put("layout/survey_view_input_field_0", com.melnotix.my.R.layout.survey_view_input_field);
      layoutIdByTag.put("layout/survey_view_option_0", com.melnotix.my.R.layout.survey_view_option);
      layoutIdByTag.put("layout/survey_view_rating_0", com.melnotix.my.R.layout.survey_view_rating);
      // Last entry. Each tag in this table also appears as a literal in one of the lookup methods,
      // so adding a variant means touching both places.
      layoutIdByTag.put("layout/survey_view_submit_0", com.melnotix.my.R.layout.survey_view_submit);
    }
  }
}
