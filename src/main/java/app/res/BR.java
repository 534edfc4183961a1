/*
 * Gives the app module's layouts one table of binding variable ids. Each name either copies the
 * model module's constant of the same name or, if only the app uses the name, holds a fixed
 * literal. A binding's setVariable receives these numbers as its variableId. So no name may share
 * its value with another name, or a value meant for one variable could land in another. The table
 * copies fifty names and holds twenty-nine literals, numbered 50 through 78 with no gaps.
 */
package app.res;

/**
 * Binding variable ids of the app module. Names that the model module also declares share its ids,
 * so a variable set through either BR class reaches the same binding; the others follow on.
 */
public class BR {
  /**
   * Observables use this id to report that all their properties changed. Copying it keeps such a
   * notice meaning the same to the bindings of both modules.
   */
  public static final int _all = com.melnotix.model.BR._all;

  public static final int ad = com.melnotix.model.BR.ad;

  public static final int adContent = com.melnotix.model.BR.adContent;

  public static final int adData = com.melnotix.model.BR.adData;

  public static final int adapter = com.melnotix.model.BR.adapter;

  public static final int attr = com.melnotix.model.BR.attr;

  public static final int categoriesGrid = com.melnotix.model.BR.categoriesGrid;

  public static final int categoryGridData = com.melnotix.model.BR.categoryGridData;

  public static final int changePasswordListener = com.melnotix.model.BR.changePasswordListener;

  public static final int data = com.melnotix.model.BR.data;

  public static final int desc = com.melnotix.model.BR.desc;

  public static final int dropDownItemClickListener = com.melnotix.model.BR.dropDownItemClickListener;

  public static final int dropDownValueOption = com.melnotix.model.BR.dropDownValueOption;

  public static final int dynamicData = com.melnotix.model.BR.dynamicData;

  public static final int expandableState = com.melnotix.model.BR.expandableState;

  public static final int extraData = com.melnotix.model.BR.extraData;

  public static final int featuresData = com.melnotix.model.BR.featuresData;

  public static final int filterAttribute = com.melnotix.model.BR.filterAttribute;

  public static final int fragment = com.melnotix.model.BR.fragment;

  public static final int hasFavouriteAds = com.melnotix.model.BR.hasFavouriteAds;

  public static final int iConfirmationListener = com.melnotix.model.BR.iConfirmationListener;

  public static final int iLanvoMexSellTransactionListener = com.melnotix.model.BR.iLanvoMexSellTransactionListener;

  public static final int imageBaseUrl = com.melnotix.model.BR.imageBaseUrl;

  public static final int isAllCategorySelected = com.melnotix.model.BR.isAllCategorySelected;

  public static final int isEmail = com.melnotix.model.BR.isEmail;

  public static final int isEmpty = com.melnotix.model.BR.isEmpty;

  public static final int isFilterSelected = com.melnotix.model.BR.isFilterSelected;

  public static final int isPassword = com.melnotix.model.BR.isPassword;

  public static final int isPrimary = com.melnotix.model.BR.isPrimary;

  public static final int isSurveyCompleted = com.melnotix.model.BR.isSurveyCompleted;

  public static final int logo = com.melnotix.model.BR.logo;

  public static final int maxImage = com.melnotix.model.BR.maxImage;

  public static final int message = com.melnotix.model.BR.message;

  public static final int oneClick = com.melnotix.model.BR.oneClick;

  public static final int params = com.melnotix.model.BR.params;

  public static final int paymentSummaryData = com.melnotix.model.BR.paymentSummaryData;

  public static final int presenter = com.melnotix.model.BR.presenter;

  public static final int propSectionTitle = com.melnotix.model.BR.propSectionTitle;

  public static final int randomData = com.melnotix.model.BR.randomData;

  public static final int section = com.melnotix.model.BR.section;

  public static final int sections = com.melnotix.model.BR.sections;

  public static final int sellFindData = com.melnotix.model.BR.sellFindData;

  public static final int title = com.melnotix.model.BR.title;

  public static final int totalAds = com.melnotix.model.BR.totalAds;

  public static final int type = com.melnotix.model.BR.type;

  public static final int updateBankDetails = com.melnotix.model.BR.updateBankDetails;

  public static final int view = com.melnotix.model.BR.view;

  public static final int viewHolder = com.melnotix.model.BR.viewHolder;

  /**
   * viewModel and viewmodel are two separate names, each copying the model constant with its own
   * spelling. A layout variable is matched by its exact spelling, so one name does not reach a
   * variable declared under the other.
   */
  public static final int viewModel = com.melnotix.model.BR.viewModel;

  public static final int viewmodel = com.melnotix.model.BR.viewmodel;

  /**
   * The app-only ids begin here and rise by one per name up to soldAd at 78. A new app-only name
   * needs a value that neither this list nor the model module's BR already uses. Otherwise two
   * variables share an id, and a binding may set the wrong one.
   */
  public static final int actionHandler = 50;

  public static final int handler = 51;

  public static final int icon = 52;

  public static final int listener = 53;

  public static final int navigationParams = 54;

  public static final int subtitle = 55;

  public static final int tabName = 56;

  public static final int validator = 57;

  public static final int state = 58;

  public static final int activity = 59;

  public static final int enabled = 60;

  public static final int selectedIndex = 61;

  public static final int option = 62;

  public static final int category = 63;

  public static final int expanded = 64;

  public static final int filterValue = 65;

  public static final int filter = 66;

  public static final int visible = 67;

  public static final int position = 68;

  public static final int homeData = 69;

  public static final int values = 70;

  public static final int item = 71;

  public static final int surveyVisible = 72;

  public static final int form = 73;

  public static final int emailEditable = 74;

  public static final int phoneEditable = 75;

  public static final int primaryText = 76;

  public static final int secondaryText = 77;

  /**
   * This is the highest literal in the table. Nothing here reserves the numbers above it, so a new
   * id needs the same check against the model module's values.
   */
  public static final int soldAd = 78;

}
