/*
 * Builds and holds the app's dependency graph. The constructor fills the Provider fields in two
 * passes: first network APIs, Room DAOs and repositories, then ViewModel providers, a class-keyed
 * ViewModel map and one ViewModelFactory over that map. Providers wrapped in DoubleCheck hand out
 * one cached object per component, while bare factory providers build a new object on every get.
 * inject(BaseApplication) installs dispatching injectors over a map from 46 target classes to
 * builder providers, and each builder's subcomponent sets the fragment injector, the shared
 * ViewModelFactory and the UserSession on its target. Some create methods build ViewModels
 * directly with new, and the nested builder requires an Application.
 */
package app.injection;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import about.AboutMenuChooserMembersInjector;

import app.dashboard.viewmodel.MyDashboardViewModel;
import account.AccountViewModel_Factory;

import app.solranor.ApplyJobViewModel;
import adform.ApplyJobViewModel_Factory;
import app.solranor.DropDownViewModel;
import adform.DropDownViewModel_Factory;
import solranor.InsertAdViewModel;
import adform.InsertAdViewModel_Factory;
import app.solranor.SolraNorFormViewModel;
import adform.NewApartmentSubmissionViewModel_Factory;
import app.solranor.LanvoMexCustomerSupportViewModel;
import adform.SafeDealCustomerSupportViewModel_Factory;

import api.AdViewApi;
import api.ApartmentApi;
import api.AuthApi;
import api.BetaUserApi;
import api.LandingApi;
import api.CarWarrantyApi;
import api.ConfigApi;
import api.CustomerSupportApi;
import api.DeleteAdApi;
import api.FavouriteApi;
import api.SolraNorApi;
import api.IrisUploadApi;
import api.ListAdViewApi;
import api.GalritraApi;
import api.JobApplyApi;
import api.SoldAdsApi;
import api.MailApi;
import api.ProfileSearchApi;
import api.RecommendedAdsApi;
import api.ReportApi;
import api.LanvoMexApi;
import api.SavedSearchApi;
import api.SearchApi;
import api.KeywordSuggestionApi;
import api.SurveyApi;
import api.UserAccountApi;
import api.UserStatusApi;

import auth.AuthViewModel;
import auth.AuthViewModel_Factory;

import app.auth2.ActivityInjectorSetters;
import app.auth2.FragmentInjectorSetters;

import app.chat2.ChatViewModel;
import chat.ChatViewModel_Factory;

import com.melnotix.auth.AuthActivity;
import com.melnotix.auth.ForgotAuthPasswordActivity;
import com.melnotix.chat.ChatAppActivity;
import com.melnotix.core.utils.AppExecutors;
import com.melnotix.core.utils.NewInstanceProvider;
import com.melnotix.dashboard.activity.MyDashboardActivity;
import com.melnotix.insertad.ApplyJobActivity;
import com.melnotix.insertad.DropDownActivity;
import com.melnotix.insertad.DropDownGroupActivity;
import com.melnotix.insertad.InsertAdActivity;
import com.melnotix.insertad.NewApartmentSubmissionActivity;
import com.melnotix.insertad.LanvoMexCustomerSupportActivity;
import com.melnotix.liveads.ui.activity.UserAdsActivity;
import com.melnotix.model.room.MudahDatabase;
import com.melnotix.model.room.RoomDbModule;
import com.melnotix.model.room.RoomDbModule_ProvideAdViewDao$data_model_prodReleaseFactory;
import com.melnotix.model.room.RoomDbModule_ProvideDatabase$data_model_prodReleaseFactory;
import com.melnotix.model.room.RoomDbModule_ProvideFavouriteDao$data_model_prodReleaseFactory;
import com.melnotix.model.room.RoomDbModule_ProvideMetaDao$data_model_prodReleaseFactory;
import com.melnotix.model.room.RoomDbModule_ProvideNuAuthDao$data_model_prodReleaseFactory;
import com.melnotix.model.room.RoomDbModule_ProvideSavedSearchDao$data_model_prodReleaseFactory;
import com.melnotix.model.room.RoomDbModule_ProvideSavedSearchNotificationDao$data_model_prodReleaseFactory;
import com.melnotix.model.room.RoomDbModule_ProvideSearchSuggestionDao$data_model_prodReleaseFactory;
import com.melnotix.model.room.dao.AdViewDao;
import com.melnotix.model.room.dao.FavouritesDao;
import com.melnotix.model.room.dao.MetaDao;
import com.melnotix.model.room.dao.NuAuthDao;
import com.melnotix.model.room.dao.SavedSearchDao;
import com.melnotix.model.room.dao.SavedSearchNotificationDao;
import com.melnotix.model.room.dao.SearchSuggestionDao;
import com.melnotix.my.BaseApplication;
import com.melnotix.my.BaseApplicationInjector;
import com.melnotix.my.activities.AboutMenuChooser;
import com.melnotix.my.activities.DeepLinkHelperActivity;
import com.melnotix.my.activities.PDPNActivity;
import com.melnotix.my.activities.PrivacyPolicyActivity;
import com.melnotix.my.activities.SignUpIntroActivity;
import com.melnotix.my.activities.SplashScreenActivity;
import com.melnotix.my.activities.TermsActivity;
import com.melnotix.my.activities.WebViewActivity;
import com.melnotix.my.dash.ui.about.BetaUserActivity;
import com.melnotix.my.dash.ui.adview.AdViewActivity;
import com.melnotix.my.dash.ui.adview.AdViewGalleryActivity;
import com.melnotix.my.dash.ui.adview.SendEmailActivity;
import com.melnotix.my.dash.ui.building.BuildingLandingActivity;
import com.melnotix.my.dash.ui.carwarranty.CarWarrantyActivity;
import com.melnotix.my.dash.ui.category.CategoryActivity;
import com.melnotix.my.dash.ui.favourite.FavouritesActivity;
import com.melnotix.my.dash.ui.filter.FilterActivity;
import com.melnotix.my.dash.ui.homepage.NewHomePageActivity;
import com.melnotix.my.dash.ui.landing.PropertyLandingActivity;
import com.melnotix.my.dash.ui.landing.PropertyLandingFilterLocationActivity;
import com.melnotix.my.dash.ui.list.ListingSearchActivity;
import com.melnotix.my.dash.ui.list.PropertyDetailActivity;
import com.melnotix.my.dash.ui.location.LocationListActivity;
import com.melnotix.my.dash.ui.location.LocationsActivity;
import com.melnotix.my.dash.ui.profile.ProfileActivity;
import com.melnotix.my.dash.ui.profile.SendMessageActivity;
import com.melnotix.my.dash.ui.savedsearch.SavedSearchActivity;
import com.melnotix.my.dash.viewmodels.AboutViewModel;
import com.melnotix.my.dash.viewmodels.AboutViewModelFactory;
import com.melnotix.my.dash.viewmodels.AdViewModel;
import com.melnotix.my.dash.viewmodels.AdViewModelFactory;
import com.melnotix.my.dash.viewmodels.ApartmentDirectoryViewModel;
import com.melnotix.my.dash.viewmodels.ApartmentDirectoryViewModelFactory;
import com.melnotix.my.dash.viewmodels.AppConfigViewModel;
import com.melnotix.my.dash.viewmodels.AppConfigViewModelFactory;
import com.melnotix.my.dash.viewmodels.PropertyLandingViewModel;
import com.melnotix.my.dash.viewmodels.PropertyLandingViewModelFactory;
import com.melnotix.my.dash.viewmodels.BuildingLandingViewModel;
import com.melnotix.my.dash.viewmodels.BuildingLandingViewModelFactory;
import com.melnotix.my.dash.viewmodels.FilterViewModel2;
import com.melnotix.my.dash.viewmodels.FilterViewModel2Factory;
import com.melnotix.my.dash.viewmodels.CategoryViewModel;
import com.melnotix.my.dash.viewmodels.CategoryViewModelFactory;
import com.melnotix.my.dash.viewmodels.FavouriteViewModel;
import com.melnotix.my.dash.viewmodels.FavouriteViewModelFactory;
import com.melnotix.my.dash.viewmodels.FilterViewModel;
import com.melnotix.my.dash.viewmodels.FilterViewModelFactory;
import com.melnotix.my.dash.viewmodels.HomePageViewModel;
import com.melnotix.my.dash.viewmodels.HomePageViewModelFactory;
import com.melnotix.my.dash.viewmodels.ListSearchViewModel;
import com.melnotix.my.dash.viewmodels.ListSearchViewModelFactory;
import com.melnotix.my.dash.viewmodels.LocationViewModel;
import com.melnotix.my.dash.viewmodels.LocationViewModelFactory;
import com.melnotix.my.dash.viewmodels.GalritraViewModel;
import com.melnotix.my.dash.viewmodels.GalritraViewModelFactory;
import com.melnotix.my.dash.viewmodels.MaskVersionViewModel;
import com.melnotix.my.dash.viewmodels.MaskVersionViewModelFactory;
import com.melnotix.my.dash.viewmodels.ProfileViewModel;
import com.melnotix.my.dash.viewmodels.ProfileViewModelFactory;
import com.melnotix.my.dash.viewmodels.PropertyDetailViewModel;
import com.melnotix.my.dash.viewmodels.PropertyDetailViewModelFactory;
import com.melnotix.my.dash.viewmodels.SavedSearchViewModel;
import com.melnotix.my.dash.viewmodels.SavedSearchViewModelFactory;
import com.melnotix.my.dash.viewmodels.SearchSuggestionViewModel;
import com.melnotix.my.dash.viewmodels.SearchSuggestionViewModelFactory;
import com.melnotix.my.dash.viewmodels.WarrantyViewModel;
import com.melnotix.my.dash.viewmodels.WarrantyViewModelFactory;
import com.melnotix.profile.view.activity.UploadImageActivity;
import com.melnotix.profile.view.activity.UserDetailActivity;
import com.melnotix.profile.view.fragment.UserDetailFragment;
import com.melnotix.remote.repository.AdSearchRepository;
import com.melnotix.remote.repository.ThreeDepRepositoryFactory;
import com.melnotix.remote.repository.AdViewRepository;
import com.melnotix.remote.repository.AdViewRepositoryFactory;
import com.melnotix.remote.repository.ApartmentRepository;
import com.melnotix.remote.repository.RemoteRepositoryFactory;
import com.melnotix.remote.repository.AppConfigRepository;
import com.melnotix.remote.repository.AppConfigRepositoryFactory;
import com.melnotix.remote.repository.BetaUserRepository;
import com.melnotix.remote.repository.BetaUserRepositoryFactory;
import com.melnotix.remote.repository.PropertyRepository;
import com.melnotix.remote.repository.PropertyRepositoryFactory;
import com.melnotix.remote.repository.CategoryRepository;
import com.melnotix.remote.repository.CategoryRepositoryFactory;
import com.melnotix.remote.repository.DashboardRepository;
import com.melnotix.remote.repository.DashboardRepositoryFactory;
import com.melnotix.remote.repository.FavouriteRepository;
import com.melnotix.remote.repository.FavouritesRepositoryFactory;
import com.melnotix.remote.repository.FilterRepository;
import com.melnotix.remote.repository.FilterRepositoryFactory;
import com.melnotix.remote.repository.HomePageRepository;
import com.melnotix.remote.repository.ApiRepositoryFactory;
import com.melnotix.remote.repository.InsertAdRepository;
import com.melnotix.remote.repository.InsertAdRepositoryFactory;
import com.melnotix.remote.repository.LightChatRepository;
import com.melnotix.remote.repository.LightChatRepositoryFactory;
import com.melnotix.remote.repository.LocationRepository;
import com.melnotix.remote.repository.LocationRepositoryFactory;
import com.melnotix.remote.repository.GalritraRepository;
import com.melnotix.remote.repository.GalritraRepositoryFactory;
import com.melnotix.remote.repository.MaskVersionRepository;
import com.melnotix.remote.repository.MaskVersionRepositoryFactory;
import com.melnotix.remote.repository.SolraNorRepository;
import com.melnotix.remote.repository.SolraNorRepositoryFactory;
import com.melnotix.remote.repository.NuAuthRepository;
import com.melnotix.remote.repository.FourDepRepositoryFactory;
import com.melnotix.remote.repository.PigeonRepository;
import com.melnotix.remote.repository.OtherRepositoryFactory;
import com.melnotix.remote.repository.ProfileRepository;
import com.melnotix.remote.repository.ProfileRepositoryFactory;
import com.melnotix.remote.repository.PropertySearchRepository;
import com.melnotix.remote.repository.PropertySearchRepositoryFactory;
import com.melnotix.remote.repository.ReportUserRepository;
import com.melnotix.remote.repository.ReportUserRepositoryFactory;
import com.melnotix.remote.repository.LanvoMexRepository;
import com.melnotix.remote.repository.LanvoMexRepositoryFactory;
import com.melnotix.remote.repository.SavedSearchRepository;
import com.melnotix.remote.repository.SavedSearchRepositoryFactory;
import com.melnotix.remote.repository.SearchRepository;
import com.melnotix.remote.repository.SearchSuggestionRepositoryFactory;
import com.melnotix.remote.repository.SurveyRepository;
import com.melnotix.remote.repository.SurveyRepositoryFactory;
import com.melnotix.remote.repository.UserRepository;
import com.melnotix.remote.repository.UserRepositoryFactory;
import com.melnotix.remote.repository.WarrantyRepository;
import com.melnotix.remote.repository.SingleDepRepositoryFactory;
import com.melnotix.lanvomex.activity.LanvoMexPaymentActivity;
import com.melnotix.lanvomex.activity.LanvoMexResponseBuyerActivity;
import com.melnotix.lanvomex.activity.LanvoMexTransactionActivity;
import com.melnotix.lanvomex.activity.LanvoMexWebViewActivity;

import app.config2.AppConfigRepository2;
import config.RemoteConfigRepository_Factory;
import config.RemoteConfigViewModel_Factory;

import network.ApolloGraphQlClient;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import app.inject.MapFactory;
import dagger.internal.Preconditions;

import app.dashboard.MyPublishedAdsViewModel;
import dashboard.DashboardViewModel_Factory;

import app.dash.AppWorkerFactory;
import factory.AppWorkerFactory_Factory;
import app.dash.ViewModelFactory;
import factory.ViewModelFactory_Factory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import modules.AboutMenuChooserInjector;
import modules.AdViewActivityInjector;
import modules.AdViewGalleryActivityInjector;
import modules.ApplyJobActivityInjector;
import modules.AuthActivityInjector;
import modules.BetaUserActivityInjector;
import modules.BuildingLandingActivityInjector;
import modules.CarWarrantyActivityInjector;
import modules.CategoryActivityInjector;
import modules.ChatAppActivityInjector;
import modules.DeepLinkHelperActivityInjector;
import modules.DropDownActivityInjector;
import modules.DropDownGroupActivityInjector;
import modules.FavouritesActivityInjector;
import modules.FilterActivityInjector;
import modules.ForgotAuthPasswordActivityInjector;
import modules.InsertAdActivityInjector;
import modules.ListingSearchActivityInjector;
import modules.LocationListActivityInjector;
import modules.LocationsActivityInjector;
import modules.MyDashboardActivityInjector;
import modules.NewApartmentSubmissionActivityInjector;
import modules.NewHomePageActivityInjector;
import modules.PDPNActivityInjector;
import modules.PrivacyPolicyActivityInjector;
import modules.ProfileActivityInjector;
import modules.PropertyDetailActivityInjector;
import modules.PropertyLandingActivityInjector;
import modules.PropertyLandingFilterLocationActivityInjector;
import modules.SafeDealCustomerSupportActivityInjector;
import modules.SafeDealPaymentActivityInjector;
import modules.SafeDealResponseBuyerActivityInjector;
import modules.SafeDealTransactionActivityInjector;
import modules.SafeDealWebViewActivityInjector;
import modules.SavedSearchActivityInjector;
import modules.SendEmailActivityInjector;
import modules.SendMessageActivityInjector;
import modules.SignUpIntroActivityInjector;
import modules.SplashScreenActivityInjector;
import modules.TermsActivityInjector;
import modules.TrackingInjector;
import modules.UploadImageActivityInjector;
import modules.UserAdsActivityInjector;
import modules.UserDetailActivityInjector;
import modules.UserDetailFragmentInjector;
import modules.WebViewActivityInjector;
import app.work.config.WorkConfigModule;
import modules.WorkConfigModule_ProvideWorkerFactoryFactory;

import app.ads.myads.NetworkModule;

import util.RemoteUtil;

import app.di.ServiceModule;
import app.di.ServiceModuleProvideAdViewApiFactory;
import remote.RemoteModule_ProvideApartmentApiFactory;
import remote.RemoteModule_ProvideAuthApiFactory;
import app.di.ServiceModuleProvideBetaUserApiFactory;
import app.di.ServiceModuleProvideLandingApiFactory;
import app.di.ServiceModuleProvideCarWarrantyApiFactory;
import app.di.ServiceModuleProvideConfigApiFactory;
import remote.RemoteModule_ProvideCustomerSupportApiFactory;
import app.di.ServiceModuleProvideDeleteAdApiFactory;
import app.di.ServiceModuleProvideFavouriteApiFactory;
import app.di.ServiceModuleProvideSolraNorApiFactory;
import app.di.ServiceModuleProvideIrisUploadApiFactory;
import app.di.ServiceModuleProvideListAdViewApiFactory;
import app.di.ServiceModuleProvideGalritraApiFactory;
import remote.RemoteModule_ProvideNetworkModuleFactory;
import app.di.ServiceModuleProvideJobApplyApiFactory;
import app.di.ServiceModuleProvideRemoteUtilFactory;
import app.di.ServiceModuleProvideSoldAdsApiFactory;
import app.di.ServiceModuleProvideMailApiFactory;
import remote.RemoteModule_ProvideProfileSearchApiFactory;
import app.di.ServiceModuleProvideRecommendedAdsApiFactory;
import remote.RemoteModule_ProvideReportApiFactory;
import app.di.ServiceModuleProvideLanvoMexApiFactory;
import remote.RemoteModule_ProvideSavedSearchApiFactory;
import app.di.ServiceModuleProvideSearchApiFactory;
import app.di.ServiceModuleProvideKeywordSuggestionApiFactory;
import remote.RemoteModule_ProvideSurveyApiFactory;
import app.di.ServiceModuleProvideApolloGraphQlClientFactory;
import app.di.ServiceModuleProvideUserAccountApiFactory;
import app.di.ServiceModuleProvideUserStatusApiFactory;

import lanvomex.viewmodel.AuthTokenViewModel;
import lanvomex.AuthTokenViewModel_Factory;
import lanvomex.viewmodel.LanvoMexBuyerViewModel;
import lanvomex.LanvoMexBuyerViewModel_Factory;
import lanvomex.viewmodel.LanvoMexPaymentViewModel;
import lanvomex.LanvoMexPaymentViewModel_Factory;
import lanvomex.viewmodel.LanvoMexTransactionViewModel;
import lanvomex.LanvoMexTransactionViewModel_Factory;

import session.UserSession;
import session.UserSession_Factory;

import app.remote.repository.ApolloRepository;
import token.ApolloRepository_Factory;

import tracking.Tracking;

import userdetail.UserDetailFragmentMembersInjector;

import userprofile.UserDetailViewModel_Factory;
import userprofile.UserLocationViewModel_Factory;

/**
 * Every dependency lives in a Provider field assigned during construction. The fields cannot be
 * final, because the two init methods assign them rather than the constructor body itself. The
 * subcomponent classes are inner classes, so they read these fields directly, and all
 * subcomponents of one component share its scoped objects.
 */
public final class AppComponent2 implements AppComponent {
  /**
   * Holds a provider whose get returns a brand-new SplashScreenSubcomponentBuilder each time. This
   * field and the 45 like it below are unscoped, and buildActivityInjectorMap keys each one by the
   * class its builder accepts.
   */
  private Provider<SplashScreenActivityInjector.Factory> splashScreenSubcomponentBuilderProvider;

  private Provider<AdViewActivityInjector.Factory> adViewSubcomponentBuilderProvider;

  private Provider<AdViewGalleryActivityInjector.Factory> adViewGallerySubcomponentBuilderProvider;

  private Provider<SavedSearchActivityInjector.Factory> savedSearchSubcomponentBuilderProvider;

  private Provider<ListingSearchActivityInjector.Factory> listingSearchSubcomponentBuilderProvider;

  private Provider<NewHomePageActivityInjector.Factory> newHomePageSubcomponentBuilderProvider;

  private Provider<LocationsActivityInjector.Factory> locationsSubcomponentBuilderProvider;

  private Provider<LocationListActivityInjector.Factory> locationListSubcomponentBuilderProvider;

  private Provider<CategoryActivityInjector.Factory> categorySubcomponentBuilderProvider;

  private Provider<FavouritesActivityInjector.Factory> favouritesSubcomponentBuilderProvider;

  private Provider<FilterActivityInjector.Factory> filterSubcomponentBuilderProvider;

  private Provider<CarWarrantyActivityInjector.Factory> carWarrantySubcomponentBuilderProvider;

  private Provider<ProfileActivityInjector.Factory> profileSubcomponentBuilderProvider;

  private Provider<SendMessageActivityInjector.Factory> sendMessageSubcomponentBuilderProvider;

  private Provider<InsertAdActivityInjector.Factory> insertAdSubcomponentBuilderProvider;

  private Provider<ApplyJobActivityInjector.Factory> applyJobSubcomponentBuilderProvider;

  /**
   * Typed with the SafeDealCustomerSupportActivityInjector factory, yet its builder accepts
   * LanvoMexCustomerSupportActivity. That activity class is the key it gets in
   * buildActivityInjectorMap.
   */
  private Provider<SafeDealCustomerSupportActivityInjector.Factory> lanvoMexCustomerSupportSubcomponentBuilderProvider;

  private Provider<AuthActivityInjector.Factory> authSubcomponentBuilderProvider;

  private Provider<ForgotAuthPasswordActivityInjector.Factory> forgotAuthPasswordSubcomponentBuilderProvider;

  private Provider<DropDownGroupActivityInjector.Factory> dropDownGroupSubcomponentBuilderProvider;

  private Provider<DropDownActivityInjector.Factory> dropDownSubcomponentBuilderProvider;

  private Provider<UserDetailActivityInjector.Factory> userDetailSubcomponentBuilderProvider;

  private Provider<UploadImageActivityInjector.Factory> uploadImageSubcomponentBuilderProvider;

  private Provider<DeepLinkHelperActivityInjector.Factory> deepLinkHelperSubcomponentBuilderProvider;

  private Provider<BetaUserActivityInjector.Factory> betaUserSubcomponentBuilderProvider;

  private Provider<SendEmailActivityInjector.Factory> sendEmailSubcomponentBuilderProvider;

  private Provider<PDPNActivityInjector.Factory> pdpnSubcomponentBuilderProvider;

  private Provider<PrivacyPolicyActivityInjector.Factory> privacyPolicySubcomponentBuilderProvider;

  private Provider<SignUpIntroActivityInjector.Factory> signUpIntroSubcomponentBuilderProvider;

  private Provider<TermsActivityInjector.Factory> termsSubcomponentBuilderProvider;

  private Provider<WebViewActivityInjector.Factory> webViewSubcomponentBuilderProvider;

  /**
   * This field and the next three are typed with SafeDeal injector factories. Their builders
   * accept the LanvoMex transaction, response-buyer, payment and web-view activities, and those
   * activity classes are their map keys.
   */
  private Provider<SafeDealTransactionActivityInjector.Factory> lanvoMexTransactionSubcomponentBuilderProvider;

  private Provider<SafeDealResponseBuyerActivityInjector.Factory> lanvoMexResponseBuyerSubcomponentBuilderProvider;

  private Provider<SafeDealPaymentActivityInjector.Factory> lanvoMexPaymentSubcomponentBuilderProvider;

  private Provider<SafeDealWebViewActivityInjector.Factory> lanvoMexWebViewSubcomponentBuilderProvider;

  private Provider<ChatAppActivityInjector.Factory> chatAppSubcomponentBuilderProvider;

  private Provider<PropertyDetailActivityInjector.Factory> propertyDetailSubcomponentBuilderProvider;

  private Provider<NewApartmentSubmissionActivityInjector.Factory> newApartmentSubmissionSubcomponentBuilderProvider;

  private Provider<PropertyLandingActivityInjector.Factory> propertyLandingSubcomponentBuilderProvider;

  private Provider<PropertyLandingFilterLocationActivityInjector.Factory> propertyLandingFilterLocationSubcomponentBuilderProvider;

  private Provider<MyDashboardActivityInjector.Factory> myDashboardSubcomponentBuilderProvider;

  private Provider<UserAdsActivityInjector.Factory> userAdsSubcomponentBuilderProvider;

  private Provider<AboutMenuChooserInjector.Factory> aboutMenuChooserSubcomponentBuilderProvider;

  private Provider<BuildingLandingActivityInjector.Factory> buildingLandingSubcomponentBuilderProvider;

  /**
   * Its subcomponent's inject has an empty body, so a Tracking object passed through the
   * dispatching injector receives no members.
   */
  private Provider<TrackingInjector.Factory> trackingSubcomponentBuilderProvider;

  /**
   * The one builder provider here whose map key is a fragment class. Its subcomponent sets only
   * the UserSession.
   */
  private Provider<UserDetailFragmentInjector.Factory> userDetailFragmentSubcomponentBuilderProvider;

  /**
   * Scoped NetworkModule built from the ServiceModule. Nearly every API factory below takes it, so
   * all those APIs are built over this one NetworkModule object.
   */
  private Provider<NetworkModule> networkModuleProvider;

  /**
   * Wraps the Application passed to the builder, the same object held in the application field, so
   * get never constructs anything.
   */
  private Provider<Application> applicationProvider;

  /**
   * Serves every Context dependency. It is the application provider cast through a raw Provider,
   * so a Context consumer receives the Application object itself.
   */
  private Provider<Context> applicationContextProvider;

  /**
   * Scoped UserSession built once from the application context. API factories, activities,
   * fragments and repositories all receive this one object, so a change one consumer makes to it
   * is seen by the rest.
   */
  private Provider<UserSession> userSessionProvider;

  /**
   * Holds the SolraNorApi despite its name; InsertAdRepository is built over it.
   */
  private Provider<SolraNorApi> insertAdApiProvider;

  private Provider<InsertAdRepository> insertAdRepositoryProvider;

  /**
   * Holds the IrisUploadApi despite its name; LightChatRepository is built over it.
   */
  private Provider<IrisUploadApi> lightChatApiProvider;

  private Provider<LightChatRepository> lightChatRepositoryProvider;

  /**
   * Unscoped, so each get builds a fresh AppWorkerFactory over the scoped InsertAd and LightChat
   * repositories.
   */
  private Provider<AppWorkerFactory> appWorkerFactoryProvider;

  /**
   * Holds a WorkManager Configuration rather than a worker factory. injectApplication hands its
   * cached value to the application.
   */
  private Provider<androidx.work.Configuration> workerFactoryProvider;

  /**
   * Scoped AppExecutors from NewInstanceProvider; among the providers here, only the saved-search
   * repository takes it.
   */
  private Provider<AppExecutors> appExecutorsProvider;

  /**
   * Scoped Room database. Every DAO provider reads from it, so all DAOs come from one database
   * object.
   */
  private Provider<MudahDatabase> databaseProvider;

  private Provider<SavedSearchDao> savedSearchDaoProvider;

  private Provider<SavedSearchNotificationDao> savedSearchNotificationDaoProvider;

  private Provider<SavedSearchApi> savedSearchApiProvider;

  private Provider<SavedSearchRepository> savedSearchRepositoryProvider;

  private Provider<FavouriteApi> favouriteApiProvider;

  private Provider<FavouritesDao> favouritesDaoProvider;

  private Provider<MetaDao> metaDaoProvider;

  private Provider<FavouriteRepository> favouriteRepositoryProvider;

  private Provider<ConfigApi> configApiProvider;

  /**
   * Holds the RemoteUtil despite its name. Repositories, the customer-support API, the Apollo
   * client and many ViewModels all receive this one scoped object.
   */
  private Provider<RemoteUtil> preferencesProvider;

  private Provider<AppConfigRepository> appConfigRepositoryProvider;

  private Provider<ListAdViewApi> listAdViewApiProvider;

  private Provider<RecommendedAdsApi> recommendedAdsApiProvider;

  private Provider<UserStatusApi> userStatusApiProvider;

  private Provider<AdViewApi> adViewApiProvider;

  private Provider<AdViewDao> adViewDaoProvider;

  private Provider<AdViewRepository> adViewRepositoryProvider;

  private Provider<DeleteAdApi> deleteAdApiProvider;

  private Provider<ApartmentApi> apartmentApiProvider;

  private Provider<PropertySearchRepository> propertySearchRepositoryProvider;

  private Provider<AuthApi> authApiProvider;

  private Provider<NuAuthDao> nuAuthDaoProvider;

  private Provider<UserAccountApi> userAccountApiProvider;

  /**
   * Scoped UserRepository over UserAccountApi, UserSession and the application. The auth,
   * insert-ad and user-detail ViewModels share it.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  /**
   * ViewModel provider fields like this one are bare factories. Each get builds a new ViewModel,
   * while any scoped repository inside it is the cached one.
   */
  private Provider<SavedSearchViewModel> savedSearchViewModelProvider;

  private Provider<SearchApi> searchApiProvider;

  private Provider<AdSearchRepository> adSearchRepositoryProvider;

  private Provider<CategoryRepository> categoryRepositoryProvider;

  private Provider<SurveyApi> surveyApiProvider;

  private Provider<SurveyRepository> surveyRepositoryProvider;

  /**
   * Unscoped, so each get builds a new NuAuthRepository. Every one of them still wraps the same
   * scoped AuthApi, UserSession and NuAuthDao.
   */
  private Provider<NuAuthRepository> nuAuthRepositoryProvider;

  private Provider<ListSearchViewModel> listSearchViewModelProvider;

  /**
   * Holds the KeywordSuggestionApi, which the search suggestion repository pairs with
   * SearchSuggestionDao.
   */
  private Provider<KeywordSuggestionApi> searchSuggestionApiProvider;

  private Provider<SearchSuggestionDao> searchSuggestionDaoProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<SearchSuggestionViewModel> searchSuggestionViewModelProvider;

  private Provider<HomePageRepository> homePageRepositoryProvider;

  private Provider<LanvoMexApi> lanvoMexApiProvider;

  private Provider<LanvoMexRepository> lanvoMexRepositoryProvider;

  private Provider<HomePageViewModel> homePageViewModelProvider;

  private Provider<CategoryViewModel> categoryViewModelProvider;

  private Provider<MaskVersionRepository> maskVersionRepositoryProvider;

  private Provider<MaskVersionViewModel> maskVersionViewModelProvider;

  private Provider<LocationViewModel> locationViewModelProvider;

  private Provider<FilterRepository> filterRepositoryProvider;

  private Provider<FilterViewModel> filterViewModelProvider;

  private Provider<FavouriteViewModel> favouriteViewModelProvider;

  private Provider<AuthViewModel> authViewModelProvider;

  private Provider<DashboardRepository> dashboardRepositoryProvider;

  private Provider<AdViewModel> adViewViewModelProvider;

  private Provider<AppConfigViewModel> appConfigViewModelProvider;

  private Provider<CarWarrantyApi> carWarrantyApiProvider;

  private Provider<WarrantyRepository> warrantyRepositoryProvider;

  private Provider<WarrantyViewModel> warrantyViewModelProvider;

  private Provider<GalritraApi> galritraApiProvider;

  private Provider<GalritraRepository> galritraRepositoryProvider;

  private Provider<GalritraViewModel> galritraViewModelProvider;

  private Provider<ProfileSearchApi> profileSearchApiProvider;

  /**
   * Holds SoldAdsApi. Together with the MailApi in the next field, it feeds ProfileRepository.
   */
  private Provider<SoldAdsApi> profileApiProvider;

  private Provider<MailApi> profileInfoApiProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<ProfileViewModel> profileViewModelProvider;

  private Provider<InsertAdViewModel> insertAdViewModelProvider;

  private Provider<CustomerSupportApi> customerSupportApiProvider;

  private Provider<PigeonRepository> pigeonRepositoryProvider;

  private Provider<ApplyJobViewModel> applyJobViewModelProvider;

  private Provider<LanvoMexCustomerSupportViewModel> lanvoMexCustomerSupportViewModelProvider;

  private Provider<DropDownViewModel> dropDownViewModelProvider;

  /**
   * This field and the next hold app.profile ViewModels. Their simple names match the
   * dash.viewmodels classes, so the ViewModel map keys them by their fully qualified classes and
   * the entries stay apart.
   */
  private Provider<app.profile.LocationViewModel> userLocationViewModelProvider;

  private Provider<app.profile.ProfileViewModel> userDetailViewModelProvider;

  private Provider<BetaUserApi> betaUserApiProvider;

  private Provider<BetaUserRepository> betaUserRepositoryProvider;

  private Provider<AboutViewModel> aboutViewModelProvider;

  private Provider<ApolloGraphQlClient> tokenManagerProvider;

  private Provider<ApolloRepository> tokenRepositoryProvider;

  /**
   * Produces MyPublishedAdsViewModel, the class it is keyed by in the ViewModel map.
   */
  private Provider<MyPublishedAdsViewModel> dashboardViewModelProvider;

  /**
   * Scoped AppConfigRepository2 over ConfigApi. It is a separate object from the
   * AppConfigRepository field above, which reads the same scoped ConfigApi.
   */
  private Provider<AppConfigRepository2> remoteConfigRepositoryProvider;

  private Provider<app.config2.AppConfigViewModel> remoteConfigViewModelProvider;

  private Provider<LanvoMexTransactionViewModel> lanvoMexTransactionViewModelProvider;

  private Provider<LanvoMexBuyerViewModel> lanvoMexBuyerViewModelProvider;

  private Provider<LanvoMexPaymentViewModel> lanvoMexPaymentViewModelProvider;

  private Provider<AuthTokenViewModel> authTokenViewModelProvider;

  private Provider<ReportApi> reportApiProvider;

  private Provider<ReportUserRepository> reportUserRepositoryProvider;

  private Provider<ChatViewModel> chatViewModelProvider;

  private Provider<PropertyDetailViewModel> propertyDetailViewModelProvider;

  /**
   * Holds JobApplyApi; the SolraNorRepository in the next field is built over it.
   */
  private Provider<JobApplyApi> newApartmentApiProvider;

  private Provider<SolraNorRepository> newApartmentRepositoryProvider;

  private Provider<SolraNorFormViewModel> newApartmentSubmissionViewModelProvider;

  /**
   * Holds LandingApi; PropertyRepository is built over it.
   */
  private Provider<LandingApi> buildingApiProvider;

  private Provider<PropertyRepository> buildingRepositoryProvider;

  /**
   * Produces FilterViewModel2, and the next field produces PropertyLandingViewModel. Both draw on
   * the scoped PropertyRepository.
   */
  private Provider<FilterViewModel2> buildingListViewModelProvider;

  private Provider<PropertyLandingViewModel> buildingDetailViewModelProvider;

  /**
   * Produces MyDashboardViewModel from the auth repository, an Apollo repository and the
   * application.
   */
  private Provider<MyDashboardViewModel> accountViewModelProvider;

  private Provider<ApartmentRepository> apartmentRepositoryProvider;

  private Provider<ApartmentDirectoryViewModel> apartmentViewModelProvider;

  private Provider<BuildingLandingViewModel> buildingLandingViewModelProvider;

  /**
   * Maps each ViewModel class to its provider. It has 36 entries, one per ViewModel provider
   * field, and the ViewModelFactory is built over it.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  /**
   * Scoped, so every activity this component injects receives the same ViewModelFactory object.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The Application from the builder. It is used where this class calls constructors directly
   * instead of going through applicationProvider.
   */
  private final Application application;

  /**
   * Private, so components come only from AppComponentBuilder.build, which passes newly made
   * modules. The init methods receive the application as a parameter and do not read the field
   * during construction.
   */
  private AppComponent2(RoomDbModule roomDbModuleParam, ServiceModule remoteModuleParam,
      WorkConfigModule workConfigModuleParam, Application applicationParam) {
    this.application = applicationParam;
    // Must run first, because initViewModels reads providers assigned here, such as
    // configApiProvider, preferencesProvider and locationRepositoryProvider. Swapping the two
    // calls would hand null providers to the second pass's factories.
    initRepositoriesAndDao(roomDbModuleParam, remoteModuleParam, workConfigModuleParam, applicationParam);
    // Completes the graph. viewModelFactoryProvider, which every activity subcomponent reads, is
    // assigned only at the very end of this call.
    initViewModels(roomDbModuleParam, remoteModuleParam, workConfigModuleParam, applicationParam);
  }

  /**
   * Returns a new builder on each call. Each build produces a separate component with its own
   * scoped objects, so two components never share a UserSession or a database object.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds a new DispatchingAndroidInjector on every call from a freshly built class-keyed map and
   * an empty string-keyed map. If the injector is asked to inject a class with no entry, its
   * inject throws.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
  }

  /**
   * Also builds a fresh injector on each call, from buildActivityInjectorMap and an empty
   * string-keyed map. injectApplication installs the result as the application's service injector.
   */
  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
  }

  /**
   * Returns a new map on every call, so each injector owns its map, although the values are the
   * component's long-lived builder providers. For example, a lookup of AdViewActivity.class yields
   * adViewSubcomponentBuilderProvider. Its get returns a new AdViewSubcomponentBuilder, whose
   * create makes the AdViewSubcomponent that fills the activity.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildActivityInjectorMap() {
    // The capacity 46 matches the number of put calls. The raw Provider casts let each typed
    // builder provider fit the map's wildcard value type. Adding a target means adding a field, a
    // builder class and a put here, and raising the capacity with them.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(46).put(SplashScreenActivity.class, ((Provider) splashScreenSubcomponentBuilderProvider)).put(AdViewActivity.class, ((Provider) adViewSubcomponentBuilderProvider)).put(AdViewGalleryActivity.class, ((Provider) adViewGallerySubcomponentBuilderProvider)).put(SavedSearchActivity.class, ((Provider) savedSearchSubcomponentBuilderProvider)).put(ListingSearchActivity.class, ((Provider) listingSearchSubcomponentBuilderProvider)).put(NewHomePageActivity.class, ((Provider) newHomePageSubcomponentBuilderProvider)).put(LocationsActivity.class, ((Provider) locationsSubcomponentBuilderProvider)).put(LocationListActivity.class, ((Provider) locationListSubcomponentBuilderProvider)).put(CategoryActivity.class, ((Provider) categorySubcomponentBuilderProvider)).put(FavouritesActivity.class, ((Provider) favouritesSubcomponentBuilderProvider)).put(FilterActivity.class, ((Provider) filterSubcomponentBuilderProvider)).put(CarWarrantyActivity.class, ((Provider) carWarrantySubcomponentBuilderProvider)).put(ProfileActivity.class, ((Provider) profileSubcomponentBuilderProvider)).put(SendMessageActivity.class, ((Provider) sendMessageSubcomponentBuilderProvider)).put(InsertAdActivity.class, ((Provider) insertAdSubcomponentBuilderProvider)).put(ApplyJobActivity.class, ((Provider) applyJobSubcomponentBuilderProvider)).put(LanvoMexCustomerSupportActivity.class, ((Provider) lanvoMexCustomerSupportSubcomponentBuilderProvider)).put(AuthActivity.class, ((Provider) authSubcomponentBuilderProvider)).put(ForgotAuthPasswordActivity.class, ((Provider) forgotAuthPasswordSubcomponentBuilderProvider)).put(DropDownGroupActivity.class, ((Provider) dropDownGroupSubcomponentBuilderProvider)).put(DropDownActivity.class, ((Provider) dropDownSubcomponentBuilderProvider)).put(UserDetailActivity.class, ((Provider) userDetailSubcomponentBuilderProvider)).put(UploadImageActivity.class, ((Provider) uploadImageSubcomponentBuilderProvider)).put(DeepLinkHelperActivity.class, ((Provider) deepLinkHelperSubcomponentBuilderProvider)).put(BetaUserActivity.class, ((Provider) betaUserSubcomponentBuilderProvider)).put(SendEmailActivity.class, ((Provider) sendEmailSubcomponentBuilderProvider)).put(PDPNActivity.class, ((Provider) pdpnSubcomponentBuilderProvider)).put(PrivacyPolicyActivity.class, ((Provider) privacyPolicySubcomponentBuilderProvider)).put(SignUpIntroActivity.class, ((Provider) signUpIntroSubcomponentBuilderProvider)).put(TermsActivity.class, ((Provider) termsSubcomponentBuilderProvider)).put(WebViewActivity.class, ((Provider) webViewSubcomponentBuilderProvider)).put(LanvoMexTransactionActivity.class, ((Provider) lanvoMexTransactionSubcomponentBuilderProvider)).put(LanvoMexResponseBuyerActivity.class, ((Provider) lanvoMexResponseBuyerSubcomponentBuilderProvider)).put(LanvoMexPaymentActivity.class, ((Provider) lanvoMexPaymentSubcomponentBuilderProvider)).put(LanvoMexWebViewActivity.class, ((Provider) lanvoMexWebViewSubcomponentBuilderProvider)).put(ChatAppActivity.class, ((Provider) chatAppSubcomponentBuilderProvider)).put(PropertyDetailActivity.class, ((Provider) propertyDetailSubcomponentBuilderProvider)).put(NewApartmentSubmissionActivity.class, ((Provider) newApartmentSubmissionSubcomponentBuilderProvider)).put(PropertyLandingActivity.class, ((Provider) propertyLandingSubcomponentBuilderProvider)).put(PropertyLandingFilterLocationActivity.class, ((Provider) propertyLandingFilterLocationSubcomponentBuilderProvider)).put(MyDashboardActivity.class, ((Provider) myDashboardSubcomponentBuilderProvider)).put(UserAdsActivity.class, ((Provider) userAdsSubcomponentBuilderProvider)).put(AboutMenuChooser.class, ((Provider) aboutMenuChooserSubcomponentBuilderProvider)).put(BuildingLandingActivity.class, ((Provider) buildingLandingSubcomponentBuilderProvider)).put(Tracking.class, ((Provider) trackingSubcomponentBuilderProvider)).put(UserDetailFragment.class, ((Provider) userDetailFragmentSubcomponentBuilderProvider)).build();
  }

  /**
   * Builds a new NuAuthRepository on each call from the scoped AuthApi, UserSession and NuAuthDao,
   * plus the application field. These are the same four dependencies nuAuthRepositoryProvider is
   * given. Of the methods shown, only createAuthViewModel calls it.
   */
  private NuAuthRepository createNuAuthRepository() {
    return new NuAuthRepository(authApiProvider.get(), userSessionProvider.get(), nuAuthDaoProvider.get(), application);
  }

  /**
   * Assigns the builder providers and the first half of the graph. Each factory call captures the
   * Provider objects it is given, so an assignment may use only fields set above it; a field still
   * null at that point would be captured as null.
   */
  private void initRepositoriesAndDao(final RoomDbModule roomDbModuleParam,
      final ServiceModule remoteModuleParam,
      final WorkConfigModule workConfigModuleParam, final Application applicationParam) {
    // Anonymous providers like this one capture only the enclosing component, so they can be
    // created before any other field is set.
    this.splashScreenSubcomponentBuilderProvider = new Provider<SplashScreenActivityInjector.Factory>() {
      @Override
      public SplashScreenActivityInjector.Factory get() {
        return new SplashScreenSubcomponentBuilder();
      }
    };
    this.adViewSubcomponentBuilderProvider = new Provider<AdViewActivityInjector.Factory>() {
      @Override
      public AdViewActivityInjector.Factory get() {
        return new AdViewSubcomponentBuilder();
      }
    };
    this.adViewGallerySubcomponentBuilderProvider = new Provider<AdViewGalleryActivityInjector.Factory>() {
      @Override
      public AdViewGalleryActivityInjector.Factory get() {
        return new AdViewGallerySubcomponentBuilder();
      }
    };
    this.savedSearchSubcomponentBuilderProvider = new Provider<SavedSearchActivityInjector.Factory>() {
      @Override
      public SavedSearchActivityInjector.Factory get() {
        return new SavedSearchSubcomponentBuilder();
      }
    };
    this.listingSearchSubcomponentBuilderProvider = new Provider<ListingSearchActivityInjector.Factory>() {
      @Override
      public ListingSearchActivityInjector.Factory get() {
        return new ListingSearchSubcomponentBuilder();
      }
    };
    this.newHomePageSubcomponentBuilderProvider = new Provider<NewHomePageActivityInjector.Factory>() {
      @Override
      public NewHomePageActivityInjector.Factory get() {
        return new NewHomePageSubcomponentBuilder();
      }
    };
    this.locationsSubcomponentBuilderProvider = new Provider<LocationsActivityInjector.Factory>() {
      @Override
      public LocationsActivityInjector.Factory get() {
        return new LocationsSubcomponentBuilder();
      }
    };
    this.locationListSubcomponentBuilderProvider = new Provider<LocationListActivityInjector.Factory>() {
      @Override
      public LocationListActivityInjector.Factory get() {
        return new LocationListSubcomponentBuilder();
      }
    };
    this.categorySubcomponentBuilderProvider = new Provider<CategoryActivityInjector.Factory>() {
      @Override
      public CategoryActivityInjector.Factory get() {
        return new CategorySubcomponentBuilder();
      }
    };
    this.favouritesSubcomponentBuilderProvider = new Provider<FavouritesActivityInjector.Factory>() {
      @Override
      public FavouritesActivityInjector.Factory get() {
        return new FavouritesSubcomponentBuilder();
      }
    };
    this.filterSubcomponentBuilderProvider = new Provider<FilterActivityInjector.Factory>() {
      @Override
      public FilterActivityInjector.Factory get() {
        return new FilterSubcomponentBuilder();
      }
    };
    this.carWarrantySubcomponentBuilderProvider = new Provider<CarWarrantyActivityInjector.Factory>() {
      @Override
      public CarWarrantyActivityInjector.Factory get() {
        return new CarWarrantySubcomponentBuilder();
      }
    };
    this.profileSubcomponentBuilderProvider = new Provider<ProfileActivityInjector.Factory>() {
      @Override
      public ProfileActivityInjector.Factory get() {
        return new ProfileSubcomponentBuilder();
      }
    };
    this.sendMessageSubcomponentBuilderProvider = new Provider<SendMessageActivityInjector.Factory>() {
      @Override
      public SendMessageActivityInjector.Factory get() {
        return new SendMessageSubcomponentBuilder();
      }
    };
    this.insertAdSubcomponentBuilderProvider = new Provider<InsertAdActivityInjector.Factory>() {
      @Override
      public InsertAdActivityInjector.Factory get() {
        return new InsertAdSubcomponentBuilder();
      }
    };
    this.applyJobSubcomponentBuilderProvider = new Provider<ApplyJobActivityInjector.Factory>() {
      @Override
      public ApplyJobActivityInjector.Factory get() {
        return new ApplyJobSubcomponentBuilder();
      }
    };
    this.lanvoMexCustomerSupportSubcomponentBuilderProvider = new Provider<SafeDealCustomerSupportActivityInjector.Factory>() {
      @Override
      public SafeDealCustomerSupportActivityInjector.Factory get() {
        return new LanvoMexCustomerSupportSubcomponentBuilder();
      }
    };
    this.authSubcomponentBuilderProvider = new Provider<AuthActivityInjector.Factory>() {
      @Override
      public AuthActivityInjector.Factory get() {
        return new AuthSubcomponentBuilder();
      }
    };
    this.forgotAuthPasswordSubcomponentBuilderProvider = new Provider<ForgotAuthPasswordActivityInjector.Factory>() {
      @Override
      public ForgotAuthPasswordActivityInjector.Factory get() {
        return new ForgotAuthPasswordSubcomponentBuilder();
      }
    };
    this.dropDownGroupSubcomponentBuilderProvider = new Provider<DropDownGroupActivityInjector.Factory>() {
      @Override
      public DropDownGroupActivityInjector.Factory get() {
        return new DropDownGroupSubcomponentBuilder();
      }
    };
    this.dropDownSubcomponentBuilderProvider = new Provider<DropDownActivityInjector.Factory>() {
      @Override
      public DropDownActivityInjector.Factory get() {
        return new DropDownSubcomponentBuilder();
      }
    };
    this.userDetailSubcomponentBuilderProvider = new Provider<UserDetailActivityInjector.Factory>() {
      @Override
      public UserDetailActivityInjector.Factory get() {
        return new UserDetailSubcomponentBuilder();
      }
    };
    this.uploadImageSubcomponentBuilderProvider = new Provider<UploadImageActivityInjector.Factory>() {
      @Override
      public UploadImageActivityInjector.Factory get() {
        return new UploadImageSubcomponentBuilder();
      }
    };
    this.deepLinkHelperSubcomponentBuilderProvider = new Provider<DeepLinkHelperActivityInjector.Factory>() {
      @Override
      public DeepLinkHelperActivityInjector.Factory get() {
        return new DeepLinkHelperSubcomponentBuilder();
      }
    };
    this.betaUserSubcomponentBuilderProvider = new Provider<BetaUserActivityInjector.Factory>() {
      @Override
      public BetaUserActivityInjector.Factory get() {
        return new BetaUserSubcomponentBuilder();
      }
    };
    this.sendEmailSubcomponentBuilderProvider = new Provider<SendEmailActivityInjector.Factory>() {
      @Override
      public SendEmailActivityInjector.Factory get() {
        return new SendEmailSubcomponentBuilder();
      }
    };
    this.pdpnSubcomponentBuilderProvider = new Provider<PDPNActivityInjector.Factory>() {
      @Override
      public PDPNActivityInjector.Factory get() {
        return new PDPNSubcomponentBuilder();
      }
    };
    this.privacyPolicySubcomponentBuilderProvider = new Provider<PrivacyPolicyActivityInjector.Factory>() {
      @Override
      public PrivacyPolicyActivityInjector.Factory get() {
        return new PrivacyPolicySubcomponentBuilder();
      }
    };
    this.signUpIntroSubcomponentBuilderProvider = new Provider<SignUpIntroActivityInjector.Factory>() {
      @Override
      public SignUpIntroActivityInjector.Factory get() {
        return new SignUpIntroSubcomponentBuilder();
      }
    };
    this.termsSubcomponentBuilderProvider = new Provider<TermsActivityInjector.Factory>() {
      @Override
      public TermsActivityInjector.Factory get() {
        return new TermsSubcomponentBuilder();
      }
    };
    this.webViewSubcomponentBuilderProvider = new Provider<WebViewActivityInjector.Factory>() {
      @Override
      public WebViewActivityInjector.Factory get() {
        return new WebViewSubcomponentBuilder();
      }
    };
    this.lanvoMexTransactionSubcomponentBuilderProvider = new Provider<SafeDealTransactionActivityInjector.Factory>() {
      @Override
      public SafeDealTransactionActivityInjector.Factory get() {
        return new LanvoMexTransactionSubcomponentBuilder();
      }
    };
    this.lanvoMexResponseBuyerSubcomponentBuilderProvider = new Provider<SafeDealResponseBuyerActivityInjector.Factory>() {
      @Override
      public SafeDealResponseBuyerActivityInjector.Factory get() {
        return new LanvoMexResponseBuyerSubcomponentBuilder();
      }
    };
    this.lanvoMexPaymentSubcomponentBuilderProvider = new Provider<SafeDealPaymentActivityInjector.Factory>() {
      @Override
      public SafeDealPaymentActivityInjector.Factory get() {
        return new LanvoMexPaymentSubcomponentBuilder();
      }
    };
    this.lanvoMexWebViewSubcomponentBuilderProvider = new Provider<SafeDealWebViewActivityInjector.Factory>() {
      @Override
      public SafeDealWebViewActivityInjector.Factory get() {
        return new LanvoMexWebViewSubcomponentBuilder();
      }
    };
    this.chatAppSubcomponentBuilderProvider = new Provider<ChatAppActivityInjector.Factory>() {
      @Override
      public ChatAppActivityInjector.Factory get() {
        return new ChatAppSubcomponentBuilder();
      }
    };
    this.propertyDetailSubcomponentBuilderProvider = new Provider<PropertyDetailActivityInjector.Factory>() {
      @Override
      public PropertyDetailActivityInjector.Factory get() {
        return new PropertyDetailSubcomponentBuilder();
      }
    };
    this.newApartmentSubmissionSubcomponentBuilderProvider = new Provider<NewApartmentSubmissionActivityInjector.Factory>() {
      @Override
      public NewApartmentSubmissionActivityInjector.Factory get() {
        return new NewApartmentSubmissionSubcomponentBuilder();
      }
    };
    this.propertyLandingSubcomponentBuilderProvider = new Provider<PropertyLandingActivityInjector.Factory>() {
      @Override
      public PropertyLandingActivityInjector.Factory get() {
        return new PropertyLandingSubcomponentBuilder();
      }
    };
    this.propertyLandingFilterLocationSubcomponentBuilderProvider = new Provider<PropertyLandingFilterLocationActivityInjector.Factory>() {
      @Override
      public PropertyLandingFilterLocationActivityInjector.Factory get() {
        return new PropertyLandingFilterLocationSubcomponentBuilder();
      }
    };
    this.myDashboardSubcomponentBuilderProvider = new Provider<MyDashboardActivityInjector.Factory>() {
      @Override
      public MyDashboardActivityInjector.Factory get() {
        return new MyDashboardSubcomponentBuilder();
      }
    };
    this.userAdsSubcomponentBuilderProvider = new Provider<UserAdsActivityInjector.Factory>() {
      @Override
      public UserAdsActivityInjector.Factory get() {
        return new UserAdsSubcomponentBuilder();
      }
    };
    this.aboutMenuChooserSubcomponentBuilderProvider = new Provider<AboutMenuChooserInjector.Factory>() {
      @Override
      public AboutMenuChooserInjector.Factory get() {
        return new AboutMenuChooserSubcomponentBuilder();
      }
    };
    this.buildingLandingSubcomponentBuilderProvider = new Provider<BuildingLandingActivityInjector.Factory>() {
      @Override
      public BuildingLandingActivityInjector.Factory get() {
        return new BuildingLandingSubcomponentBuilder();
      }
    };
    this.trackingSubcomponentBuilderProvider = new Provider<TrackingInjector.Factory>() {
      @Override
      public TrackingInjector.Factory get() {
        return new TrackingSubcomponentBuilder();
      }
    };
    // Last of the 46 builder providers; the graph's own providers begin right after this block.
    this.userDetailFragmentSubcomponentBuilderProvider = new Provider<UserDetailFragmentInjector.Factory>() {
      @Override
      public UserDetailFragmentInjector.Factory get() {
        return new UserDetailFragmentSubcomponentBuilder();
      }
    };
    // networkModuleProvider and userSessionProvider must be assigned before any API provider,
    // because nearly every ServiceModule API factory below takes both of them.
    this.networkModuleProvider = DoubleCheck.provider(RemoteModule_ProvideNetworkModuleFactory.create(remoteModuleParam));
    // InstanceFactory rejects a null instance, but AppComponentBuilder has already checked the
    // Application by this point.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // The application instance also serves as the Context binding.
    this.applicationContextProvider = DoubleCheck.provider((Provider) applicationProvider);
    // applicationContextProvider must be assigned before this line, because the UserSession
    // factory captures it.
    this.userSessionProvider = DoubleCheck.provider(UserSession_Factory.create(applicationContextProvider));
    // API factories that take the session are built after userSessionProvider. This API and the
    // IrisUploadApi two lines down also feed the worker factory.
    this.insertAdApiProvider = DoubleCheck.provider(ServiceModuleProvideSolraNorApiFactory.create(remoteModuleParam, networkModuleProvider, userSessionProvider));
    // Scoped, so the worker factory and the AdView, InsertAd, DropDown and published-ads
    // ViewModels all share one InsertAdRepository.
    this.insertAdRepositoryProvider = DoubleCheck.provider(InsertAdRepositoryFactory.newInstance(insertAdApiProvider));
    this.lightChatApiProvider = DoubleCheck.provider(ServiceModuleProvideIrisUploadApiFactory.create(remoteModuleParam, networkModuleProvider, userSessionProvider));
    this.lightChatRepositoryProvider = DoubleCheck.provider(LightChatRepositoryFactory.newInstance(lightChatApiProvider));
    // AppWorkerFactory depends on both repositories above, so it has to follow them.
    this.appWorkerFactoryProvider = AppWorkerFactory_Factory.create(insertAdRepositoryProvider, lightChatRepositoryProvider);
    // DoubleCheck computes the value on the first get under a lock and returns that value
    // afterwards, so the WorkManager Configuration is built at most once per component, even with
    // racing threads.
    this.workerFactoryProvider = DoubleCheck.provider(WorkConfigModule_ProvideWorkerFactoryFactory.create(workConfigModuleParam, appWorkerFactoryProvider));
    this.appExecutorsProvider = DoubleCheck.provider(NewInstanceProvider.getInstance());
    // The database factory takes applicationProvider rather than the Context provider; both supply
    // the same Application object.
    this.databaseProvider = DoubleCheck.provider(RoomDbModule_ProvideDatabase$data_model_prodReleaseFactory.create(roomDbModuleParam, applicationProvider));
    // Each DAO provider is scoped and built from the one database provider, so the saved-search
    // DAO here and the notification DAO on the next line come from the same database object.
    this.savedSearchDaoProvider = DoubleCheck.provider(RoomDbModule_ProvideSavedSearchDao$data_model_prodReleaseFactory.create(roomDbModuleParam, databaseProvider));
    this.savedSearchNotificationDaoProvider = DoubleCheck.provider(RoomDbModule_ProvideSavedSearchNotificationDao$data_model_prodReleaseFactory.create(roomDbModuleParam, databaseProvider));
    this.savedSearchApiProvider = DoubleCheck.provider(RemoteModule_ProvideSavedSearchApiFactory.create(remoteModuleParam, networkModuleProvider, userSessionProvider));
    // SavedSearchRepository takes five providers, so it can only come after the executors, both
    // DAOs and the saved-search API.
    this.savedSearchRepositoryProvider = DoubleCheck.provider(SavedSearchRepositoryFactory.newInstance(applicationContextProvider, appExecutorsProvider, savedSearchDaoProvider, savedSearchNotificationDaoProvider, savedSearchApiProvider));
    // Unlike most API factories here, this one also receives the Application.
    this.favouriteApiProvider = DoubleCheck.provider(ServiceModuleProvideFavouriteApiFactory.create(remoteModuleParam, applicationProvider, networkModuleProvider, userSessionProvider));
    this.favouritesDaoProvider = DoubleCheck.provider(RoomDbModule_ProvideFavouriteDao$data_model_prodReleaseFactory.create(roomDbModuleParam, databaseProvider));
    this.metaDaoProvider = DoubleCheck.provider(RoomDbModule_ProvideMetaDao$data_model_prodReleaseFactory.create(roomDbModuleParam, databaseProvider));
    // Combines the favourite API with two DAOs. Favourite ViewModels built from the map and those
    // from createFavouriteViewModel share this one repository.
    this.favouriteRepositoryProvider = DoubleCheck.provider(FavouritesRepositoryFactory.newInstance(favouriteApiProvider, favouritesDaoProvider, metaDaoProvider));
    // ConfigApi takes no session. The app config, location, category, home page, mask version,
    // filter and remote config repositories all read this one scoped object.
    this.configApiProvider = DoubleCheck.provider(ServiceModuleProvideConfigApiFactory.create(remoteModuleParam, networkModuleProvider));
    // The component holds one RemoteUtil object. Repositories and ViewModels across both init
    // methods receive this same instance.
    this.preferencesProvider = DoubleCheck.provider(ServiceModuleProvideRemoteUtilFactory.create(remoteModuleParam, applicationProvider));
    // Scoped AppConfigRepository shared by the AppConfigViewModel provider, the auth ViewModels
    // and createAppConfigViewModel.
    this.appConfigRepositoryProvider = DoubleCheck.provider(AppConfigRepositoryFactory.create(configApiProvider, preferencesProvider));
    this.listAdViewApiProvider = DoubleCheck.provider(ServiceModuleProvideListAdViewApiFactory.create(remoteModuleParam, networkModuleProvider));
    this.recommendedAdsApiProvider = DoubleCheck.provider(ServiceModuleProvideRecommendedAdsApiFactory.create(remoteModuleParam, networkModuleProvider));
    this.userStatusApiProvider = DoubleCheck.provider(ServiceModuleProvideUserStatusApiFactory.create(remoteModuleParam, networkModuleProvider));
    this.adViewApiProvider = DoubleCheck.provider(ServiceModuleProvideAdViewApiFactory.create(remoteModuleParam, networkModuleProvider));
    this.adViewDaoProvider = DoubleCheck.provider(RoomDbModule_ProvideAdViewDao$data_model_prodReleaseFactory.create(roomDbModuleParam, databaseProvider));
    // Takes six inputs, four of them APIs, and all six must be assigned above. The three APIs and
    // the DAO it needs that no earlier line builds are created just before it.
    this.adViewRepositoryProvider = DoubleCheck.provider(AdViewRepositoryFactory.newInstance(listAdViewApiProvider, recommendedAdsApiProvider, userStatusApiProvider, adViewApiProvider, adViewDaoProvider, preferencesProvider));
    this.deleteAdApiProvider = DoubleCheck.provider(ServiceModuleProvideDeleteAdApiFactory.create(remoteModuleParam, networkModuleProvider, userSessionProvider));
    this.apartmentApiProvider = DoubleCheck.provider(RemoteModule_ProvideApartmentApiFactory.create(remoteModuleParam, networkModuleProvider, userSessionProvider));
    // Scoped, so the ad search repository and the AdView, property detail and building landing
    // ViewModels all read this one PropertySearchRepository.
    this.propertySearchRepositoryProvider = DoubleCheck.provider(PropertySearchRepositoryFactory.newInstance(applicationContextProvider, apartmentApiProvider));
    this.authApiProvider = DoubleCheck.provider(RemoteModule_ProvideAuthApiFactory.create(remoteModuleParam, networkModuleProvider, userSessionProvider));
    this.nuAuthDaoProvider = DoubleCheck.provider(RoomDbModule_ProvideNuAuthDao$data_model_prodReleaseFactory.create(roomDbModuleParam, databaseProvider));
    this.userAccountApiProvider = DoubleCheck.provider(ServiceModuleProvideUserAccountApiFactory.create(remoteModuleParam, networkModuleProvider));
    // UserAccountApi is built without the session, but the repository receives the session
    // directly.
    this.userRepositoryProvider = DoubleCheck.provider(UserRepositoryFactory.newInstance(userAccountApiProvider, userSessionProvider, applicationProvider));
    this.locationRepositoryProvider = DoubleCheck.provider(LocationRepositoryFactory.newInstance(configApiProvider, preferencesProvider, applicationProvider));
    // First ViewModel provider. It is unscoped, so each get returns a new SavedSearchViewModel
    // over the scoped repository.
    this.savedSearchViewModelProvider = SavedSearchViewModelFactory.create(savedSearchRepositoryProvider);
    this.searchApiProvider = DoubleCheck.provider(ServiceModuleProvideSearchApiFactory.create(remoteModuleParam, networkModuleProvider));
    // Scoped AdSearchRepository over the search API, the property search repository and
    // RemoteUtil. The list search, LanvoMex buyer and payment, and chat ViewModels share it.
    this.adSearchRepositoryProvider = DoubleCheck.provider(ThreeDepRepositoryFactory.create(searchApiProvider, propertySearchRepositoryProvider, preferencesProvider));
    this.categoryRepositoryProvider = DoubleCheck.provider(CategoryRepositoryFactory.newInstance(configApiProvider, preferencesProvider, applicationProvider));
    this.surveyApiProvider = DoubleCheck.provider(RemoteModule_ProvideSurveyApiFactory.create(remoteModuleParam, networkModuleProvider, userSessionProvider));
    // Not wrapped in DoubleCheck, so each ListSearchViewModel gets its own SurveyRepository over
    // the scoped SurveyApi.
    this.surveyRepositoryProvider = SurveyRepositoryFactory.newInstance(surveyApiProvider);
    // Also unscoped. Two ListSearchViewModel gets share the AdSearch, Category and Location
    // repositories, but each receives a new SurveyRepository and a new NuAuthRepository.
    this.nuAuthRepositoryProvider = FourDepRepositoryFactory.create(authApiProvider, userSessionProvider, nuAuthDaoProvider, applicationProvider);
    // Takes seven providers, so it must follow the survey and auth repository lines above it.
    this.listSearchViewModelProvider = ListSearchViewModelFactory.create(adSearchRepositoryProvider, categoryRepositoryProvider, locationRepositoryProvider, surveyRepositoryProvider, nuAuthRepositoryProvider, preferencesProvider, applicationProvider);
    this.searchSuggestionApiProvider = DoubleCheck.provider(ServiceModuleProvideKeywordSuggestionApiFactory.create(remoteModuleParam, networkModuleProvider));
    this.searchSuggestionDaoProvider = DoubleCheck.provider(RoomDbModule_ProvideSearchSuggestionDao$data_model_prodReleaseFactory.create(roomDbModuleParam, databaseProvider));
    // Pairs the keyword suggestion API with the suggestion DAO. The SearchSuggestionViewModel
    // below is its only consumer here.
    this.searchRepositoryProvider = DoubleCheck.provider(SearchSuggestionRepositoryFactory.newInstance(searchSuggestionApiProvider, searchSuggestionDaoProvider));
    this.searchSuggestionViewModelProvider = SearchSuggestionViewModelFactory.create(searchRepositoryProvider, applicationProvider);
    // Scoped HomePageRepository over the application context, ConfigApi and RemoteUtil.
    this.homePageRepositoryProvider = DoubleCheck.provider(ApiRepositoryFactory.newInstance(applicationContextProvider, configApiProvider, preferencesProvider));
    // The LanvoMex API takes the session. Its repository on the next line is scoped and reused by
    // the home page, customer support, transaction, buyer, payment and chat ViewModels.
    this.lanvoMexApiProvider = DoubleCheck.provider(ServiceModuleProvideLanvoMexApiFactory.create(remoteModuleParam, networkModuleProvider, userSessionProvider));
    this.lanvoMexRepositoryProvider = DoubleCheck.provider(LanvoMexRepositoryFactory.newInstance(lanvoMexApiProvider));
    // HomePageViewModel needs lanvoMexRepositoryProvider, which is assigned just above it. Both
    // LanvoMex providers must precede this line.
    this.homePageViewModelProvider = HomePageViewModelFactory.create(homePageRepositoryProvider, lanvoMexRepositoryProvider, applicationProvider);
    // Last line of the first pass. categoryRepositoryProvider is also read by the
    // ListSearchViewModel provider above.
    this.categoryViewModelProvider = CategoryViewModelFactory.create(categoryRepositoryProvider);
  }

  /**
   * Second pass. It reads many fields set by initRepositoriesAndDao and ends by building the
   * ViewModel map and factory, so any new ViewModel provider must be assigned before that map is
   * built.
   */
  private void initViewModels(final RoomDbModule roomDbModuleParam,
      final ServiceModule remoteModuleParam,
      final WorkConfigModule workConfigModuleParam, final Application applicationParam) {
    // Scoped MaskVersionRepository over ConfigApi and RemoteUtil, both from the first pass.
    this.maskVersionRepositoryProvider = DoubleCheck.provider(MaskVersionRepositoryFactory.newInstance(configApiProvider, preferencesProvider));
    this.maskVersionViewModelProvider = MaskVersionViewModelFactory.create(maskVersionRepositoryProvider);
    // The LocationRepository from the first pass also feeds the profile, user location, user
    // detail and auth ViewModels, so all of them share one instance.
    this.locationViewModelProvider = LocationViewModelFactory.create(locationRepositoryProvider, preferencesProvider, applicationProvider);
    this.filterRepositoryProvider = DoubleCheck.provider(FilterRepositoryFactory.newInstance(configApiProvider, preferencesProvider));
    this.filterViewModelProvider = FilterViewModelFactory.create(filterRepositoryProvider);
    this.favouriteViewModelProvider = FavouriteViewModelFactory.create(favouriteRepositoryProvider, applicationProvider);
    // Map-built AuthViewModels use the unscoped nuAuthRepositoryProvider, so each one gets its own
    // NuAuthRepository, while the other four dependencies are shared.
    this.authViewModelProvider = AuthViewModel_Factory.create(applicationProvider, preferencesProvider, nuAuthRepositoryProvider, userRepositoryProvider, locationRepositoryProvider, appConfigRepositoryProvider);
    // DashboardRepository is not wrapped in DoubleCheck. AdViewModel and MyPublishedAdsViewModel
    // each receive their own instance over the shared DeleteAdApi.
    this.dashboardRepositoryProvider = DashboardRepositoryFactory.newInstance(deleteAdApiProvider);
    // Takes four repositories: the scoped AdView, InsertAd and property search repositories, and
    // an unscoped dashboard repository.
    this.adViewViewModelProvider = AdViewModelFactory.create(adViewRepositoryProvider, insertAdRepositoryProvider, dashboardRepositoryProvider, propertySearchRepositoryProvider, preferencesProvider, applicationProvider);
    this.appConfigViewModelProvider = AppConfigViewModelFactory.create(appConfigRepositoryProvider);
    // The car warranty API is built with the application but without the session.
    this.carWarrantyApiProvider = DoubleCheck.provider(ServiceModuleProvideCarWarrantyApiFactory.create(remoteModuleParam, applicationProvider, networkModuleProvider));
    // The warranty repository comes from SingleDepRepositoryFactory and is scoped, so every
    // WarrantyViewModel reads the same one.
    this.warrantyRepositoryProvider = DoubleCheck.provider(SingleDepRepositoryFactory.create(carWarrantyApiProvider));
    this.warrantyViewModelProvider = WarrantyViewModelFactory.create(preferencesProvider, warrantyRepositoryProvider);
    this.galritraApiProvider = DoubleCheck.provider(ServiceModuleProvideGalritraApiFactory.create(remoteModuleParam, networkModuleProvider));
    // This repository is not wrapped in DoubleCheck, so each ViewModel built from
    // galritraViewModelProvider gets a new one over the single API object.
    this.galritraRepositoryProvider = GalritraRepositoryFactory.newInstance(galritraApiProvider);
    this.galritraViewModelProvider = GalritraViewModelFactory.create(galritraRepositoryProvider);
    this.profileSearchApiProvider = DoubleCheck.provider(RemoteModule_ProvideProfileSearchApiFactory.create(remoteModuleParam, networkModuleProvider));
    this.profileApiProvider = DoubleCheck.provider(ServiceModuleProvideSoldAdsApiFactory.create(remoteModuleParam, networkModuleProvider));
    this.profileInfoApiProvider = DoubleCheck.provider(ServiceModuleProvideMailApiFactory.create(remoteModuleParam, networkModuleProvider));
    // ProfileRepository draws on five APIs. Two of them, UserStatusApi and SearchApi, come from
    // the first pass, so this line depends on that pass having run.
    this.profileRepositoryProvider = DoubleCheck.provider(ProfileRepositoryFactory.newInstance(profileSearchApiProvider, userStatusApiProvider, profileApiProvider, profileInfoApiProvider, searchApiProvider));
    this.profileViewModelProvider = ProfileViewModelFactory.create(profileRepositoryProvider, locationRepositoryProvider, applicationProvider);
    this.insertAdViewModelProvider = InsertAdViewModel_Factory.create(insertAdRepositoryProvider, userRepositoryProvider, applicationProvider);
    // Unlike the other API factories above, this one also takes RemoteUtil along with the session.
    this.customerSupportApiProvider = DoubleCheck.provider(RemoteModule_ProvideCustomerSupportApiFactory.create(remoteModuleParam, networkModuleProvider, userSessionProvider, preferencesProvider));
    // Scoped PigeonRepository from OtherRepositoryFactory; the apply-job and customer-support
    // ViewModels share it.
    this.pigeonRepositoryProvider = DoubleCheck.provider(OtherRepositoryFactory.create(customerSupportApiProvider));
    this.applyJobViewModelProvider = ApplyJobViewModel_Factory.create(pigeonRepositoryProvider, applicationProvider);
    // Combines the scoped LanvoMex and Pigeon repositories. The field holds
    // LanvoMexCustomerSupportViewModel, built by the SafeDeal-named factory.
    this.lanvoMexCustomerSupportViewModelProvider = SafeDealCustomerSupportViewModel_Factory.create(lanvoMexRepositoryProvider, pigeonRepositoryProvider, applicationProvider);
    this.dropDownViewModelProvider = DropDownViewModel_Factory.create(insertAdRepositoryProvider, applicationProvider);
    this.userLocationViewModelProvider = UserLocationViewModel_Factory.create(locationRepositoryProvider, applicationProvider);
    // Takes the unscoped auth repository, so each user detail ViewModel gets its own
    // NuAuthRepository.
    this.userDetailViewModelProvider = UserDetailViewModel_Factory.create(locationRepositoryProvider, nuAuthRepositoryProvider, userRepositoryProvider, applicationProvider);
    this.betaUserApiProvider = DoubleCheck.provider(ServiceModuleProvideBetaUserApiFactory.create(remoteModuleParam, networkModuleProvider));
    this.betaUserRepositoryProvider = DoubleCheck.provider(BetaUserRepositoryFactory.newInstance(betaUserApiProvider));
    this.aboutViewModelProvider = AboutViewModelFactory.create(betaUserRepositoryProvider, applicationProvider);
    // The ApolloGraphQlClient is scoped and built from the shared UserSession, preferences and
    // AuthApi. The ApolloRepository on the next line is not scoped, but every copy wraps this same
    // client.
    this.tokenManagerProvider = DoubleCheck.provider(ServiceModuleProvideApolloGraphQlClientFactory.create(remoteModuleParam, userSessionProvider, preferencesProvider, authApiProvider));
    // The dashboard and account ViewModels each get a new ApolloRepository over the single
    // ApolloGraphQlClient.
    this.tokenRepositoryProvider = ApolloRepository_Factory.create(tokenManagerProvider);
    // Inputs with different lifetimes meet here. Two MyPublishedAdsViewModel gets share one
    // InsertAdRepository and one RemoteUtil, but receive separate NuAuthRepository objects.
    this.dashboardViewModelProvider = DashboardViewModel_Factory.create(insertAdRepositoryProvider, tokenRepositoryProvider, nuAuthRepositoryProvider, dashboardRepositoryProvider, preferencesProvider, applicationProvider);
    // Scoped, so every app.config2.AppConfigViewModel the map builds shares this
    // AppConfigRepository2.
    this.remoteConfigRepositoryProvider = DoubleCheck.provider(RemoteConfigRepository_Factory.create(applicationProvider, configApiProvider));
    this.remoteConfigViewModelProvider = RemoteConfigViewModel_Factory.create(remoteConfigRepositoryProvider, applicationProvider);
    this.lanvoMexTransactionViewModelProvider = LanvoMexTransactionViewModel_Factory.create(lanvoMexRepositoryProvider, preferencesProvider, applicationProvider);
    // The buyer and payment ViewModels take the same four providers in the same order, so they
    // share the AdSearch and LanvoMex repositories.
    this.lanvoMexBuyerViewModelProvider = LanvoMexBuyerViewModel_Factory.create(adSearchRepositoryProvider, lanvoMexRepositoryProvider, preferencesProvider, applicationProvider);
    this.lanvoMexPaymentViewModelProvider = LanvoMexPaymentViewModel_Factory.create(adSearchRepositoryProvider, lanvoMexRepositoryProvider, preferencesProvider, applicationProvider);
    this.authTokenViewModelProvider = AuthTokenViewModel_Factory.create(nuAuthRepositoryProvider, applicationProvider);
    this.reportApiProvider = DoubleCheck.provider(RemoteModule_ProvideReportApiFactory.create(remoteModuleParam, networkModuleProvider, userSessionProvider));
    // Not wrapped in DoubleCheck, so each ChatViewModel receives its own ReportUserRepository over
    // the one ReportApi.
    this.reportUserRepositoryProvider = ReportUserRepositoryFactory.newInstance(reportApiProvider);
    // Reads providers from both passes: the AdSearch and LanvoMex repositories from the first, and
    // ReportUser from the line above.
    this.chatViewModelProvider = ChatViewModel_Factory.create(reportUserRepositoryProvider, preferencesProvider, lanvoMexRepositoryProvider, adSearchRepositoryProvider, applicationProvider);
    this.propertyDetailViewModelProvider = PropertyDetailViewModelFactory.create(propertySearchRepositoryProvider, applicationProvider);
    // Builds the JobApplyApi with the session. The submission ViewModel reaches it only through
    // SolraNorRepository.
    this.newApartmentApiProvider = DoubleCheck.provider(ServiceModuleProvideJobApplyApiFactory.create(remoteModuleParam, networkModuleProvider, userSessionProvider));
    // SolraNorRepository is not wrapped in DoubleCheck. Each submission ViewModel gets a new
    // one over the single JobApplyApi.
    this.newApartmentRepositoryProvider = SolraNorRepositoryFactory.newInstance(newApartmentApiProvider);
    // Produces SolraNorFormViewModel, the class it is keyed by in the ViewModel map.
    this.newApartmentSubmissionViewModelProvider = NewApartmentSubmissionViewModel_Factory.create(newApartmentRepositoryProvider, applicationProvider);
    this.buildingApiProvider = DoubleCheck.provider(ServiceModuleProvideLandingApiFactory.create(remoteModuleParam, networkModuleProvider, userSessionProvider));
    // PropertyRepository is scoped. The building list, building detail, apartment and building
    // landing ViewModels all share this one instance.
    this.buildingRepositoryProvider = DoubleCheck.provider(PropertyRepositoryFactory.newInstance(buildingApiProvider));
    this.buildingListViewModelProvider = FilterViewModel2Factory.create(buildingRepositoryProvider, applicationProvider);
    this.buildingDetailViewModelProvider = PropertyLandingViewModelFactory.create(buildingRepositoryProvider, applicationProvider);
    // Builds MyDashboardViewModel. Each get also brings a new NuAuthRepository, as it does for
    // every consumer of nuAuthRepositoryProvider.
    this.accountViewModelProvider = AccountViewModel_Factory.create(nuAuthRepositoryProvider, tokenRepositoryProvider, applicationProvider);
    // The ApartmentRepository from RemoteRepositoryFactory is scoped. It reuses the ApartmentApi
    // built in the first pass for the property search repository.
    this.apartmentRepositoryProvider = DoubleCheck.provider(RemoteRepositoryFactory.create(apartmentApiProvider));
    // Combines two scoped repositories, the apartment one and the building one.
    this.apartmentViewModelProvider = ApartmentDirectoryViewModelFactory.create(apartmentRepositoryProvider, buildingRepositoryProvider, applicationProvider);
    this.buildingLandingViewModelProvider = BuildingLandingViewModelFactory.create(propertySearchRepositoryProvider, buildingRepositoryProvider, applicationProvider);
    // All 36 ViewModel providers must be assigned before this line, because the map captures each
    // provider object; the capacity 36 equals the number of putProvider calls. For example, a
    // lookup of HomePageViewModel.class returns homePageViewModelProvider, whose get builds a new
    // HomePageViewModel.
    this.viewModelMapProvider = MapFactory.<Class<? extends ViewModel>, ViewModel>builder(36).putProvider(SavedSearchViewModel.class, ((Provider) savedSearchViewModelProvider)).putProvider(ListSearchViewModel.class, ((Provider) listSearchViewModelProvider)).putProvider(SearchSuggestionViewModel.class, ((Provider) searchSuggestionViewModelProvider)).putProvider(HomePageViewModel.class, ((Provider) homePageViewModelProvider)).putProvider(CategoryViewModel.class, ((Provider) categoryViewModelProvider)).putProvider(MaskVersionViewModel.class, ((Provider) maskVersionViewModelProvider)).putProvider(LocationViewModel.class, ((Provider) locationViewModelProvider)).putProvider(FilterViewModel.class, ((Provider) filterViewModelProvider)).putProvider(FavouriteViewModel.class, ((Provider) favouriteViewModelProvider)).putProvider(AuthViewModel.class, ((Provider) authViewModelProvider)).putProvider(AdViewModel.class, ((Provider) adViewViewModelProvider)).putProvider(AppConfigViewModel.class, ((Provider) appConfigViewModelProvider)).putProvider(WarrantyViewModel.class, ((Provider) warrantyViewModelProvider)).putProvider(GalritraViewModel.class, ((Provider) galritraViewModelProvider)).putProvider(ProfileViewModel.class, ((Provider) profileViewModelProvider)).putProvider(InsertAdViewModel.class, ((Provider) insertAdViewModelProvider)).putProvider(ApplyJobViewModel.class, ((Provider) applyJobViewModelProvider)).putProvider(LanvoMexCustomerSupportViewModel.class, ((Provider) lanvoMexCustomerSupportViewModelProvider)).putProvider(DropDownViewModel.class, ((Provider) dropDownViewModelProvider)).putProvider(app.profile.LocationViewModel.class, ((Provider) userLocationViewModelProvider)).putProvider(app.profile.ProfileViewModel.class, ((Provider) userDetailViewModelProvider)).putProvider(AboutViewModel.class, ((Provider) aboutViewModelProvider)).putProvider(MyPublishedAdsViewModel.class, ((Provider) dashboardViewModelProvider)).putProvider(app.config2.AppConfigViewModel.class, ((Provider) remoteConfigViewModelProvider)).putProvider(LanvoMexTransactionViewModel.class, ((Provider) lanvoMexTransactionViewModelProvider)).putProvider(LanvoMexBuyerViewModel.class, ((Provider) lanvoMexBuyerViewModelProvider)).putProvider(LanvoMexPaymentViewModel.class, ((Provider) lanvoMexPaymentViewModelProvider)).putProvider(AuthTokenViewModel.class, ((Provider) authTokenViewModelProvider)).putProvider(ChatViewModel.class, ((Provider) chatViewModelProvider)).putProvider(PropertyDetailViewModel.class, ((Provider) propertyDetailViewModelProvider)).putProvider(SolraNorFormViewModel.class, ((Provider) newApartmentSubmissionViewModelProvider)).putProvider(FilterViewModel2.class, ((Provider) buildingListViewModelProvider)).putProvider(PropertyLandingViewModel.class, ((Provider) buildingDetailViewModelProvider)).putProvider(MyDashboardViewModel.class, ((Provider) accountViewModelProvider)).putProvider(ApartmentDirectoryViewModel.class, ((Provider) apartmentViewModelProvider)).putProvider(BuildingLandingViewModel.class, ((Provider) buildingLandingViewModelProvider)).build();
    // Must come last, because the factory captures the finished map provider. Every activity
    // subcomponent reads this field, so it has to be set before any activity is injected.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelMapProvider));
  }

  /**
   * Sets three members on the application. Each call builds two new dispatching injectors, while
   * the third value comes from the scoped Configuration provider.
   */
  private BaseApplication injectApplication(BaseApplication instance) {
    BaseApplicationInjector.setActivityInjector(instance, activityInjector());
    BaseApplicationInjector.setServiceInjector(instance, serviceInjector());
    // The first get here builds and caches the Configuration; later calls return that same object.
    BaseApplicationInjector.setWorkerFactory(instance, workerFactoryProvider.get());
    return instance;
  }

  /**
   * Builds the ViewModel with new, bypassing the ViewModel map and factory. Each call returns a
   * new object over the scoped FavouriteRepository and the application field.
   */
  @Override
  public FavouriteViewModel createFavouriteViewModel() {
    return new FavouriteViewModel(favouriteRepositoryProvider.get(), application);
  }

  /**
   * Builds a new AppConfigViewModel on each call, sharing the scoped AppConfigRepository with the
   * map-built ones.
   */
  @Override
  public AppConfigViewModel createAppConfigViewModel() {
    return new AppConfigViewModel(appConfigRepositoryProvider.get());
  }

  /**
   * Entry point for the application. The return value of injectApplication is the same object
   * passed in, so it is dropped.
   */
  @Override
  public void inject(BaseApplication baseApplication) {
    injectApplication(baseApplication);
  }

  /**
   * Builds a new SavedSearchViewModel on each call over the one SavedSearchRepository.
   */
  @Override
  public SavedSearchViewModel createSavedSearchViewModel() {
    return new SavedSearchViewModel(savedSearchRepositoryProvider.get());
  }

  /**
   * Builds the AuthViewModel directly, with its arguments in the same order that
   * AuthViewModel_Factory receives its providers. createNuAuthRepository supplies a fresh auth
   * repository on each call.
   */
  @Override
  public AuthViewModel createAuthViewModel() {
    return new AuthViewModel(application, preferencesProvider.get(), createNuAuthRepository(), userRepositoryProvider.get(), locationRepositoryProvider.get(), appConfigRepositoryProvider.get());
  }

  /**
   * The only way to obtain a component; it holds the Application until build runs.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    /**
     * Stays null until application is called, and build refuses to run while it is null.
     */
    private Application application;

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when application was never called, before any module or
      // provider is created.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Every build makes new modules and a new component, so scoped objects belong to one
      // component and are not global.
      return new AppComponent2(new RoomDbModule(), new ServiceModule(), new WorkConfigModule(), application);
    }

    @Override
    public AppComponentBuilder application(Application application) {
      // A null argument is rejected here with NullPointerException rather than later at build.
      this.application = Preconditions.checkNotNull(application);
      // Returns this builder so the call can chain into build.
      return this;
    }
  }

  /**
   * Made fresh by splashScreenSubcomponentBuilderProvider on each lookup. It keeps no state, so
   * one builder per injection is enough.
   */
  private final class SplashScreenSubcomponentBuilder implements SplashScreenActivityInjector.Factory {
    @Override
    public SplashScreenActivityInjector create(SplashScreenActivity instance) {
      // A null activity fails here with NullPointerException before any subcomponent exists.
      Preconditions.checkNotNull(instance);
      return new SplashScreenSubcomponent(instance);
    }
  }

  /**
   * This is the shape most activity subcomponents below share; the ChatApp, AboutMenuChooser,
   * Tracking and UserDetailFragment subcomponents differ.
   */
  private final class SplashScreenSubcomponent implements SplashScreenActivityInjector {
    /**
     * The activity argument is not stored; inject receives the target again.
     */
    private SplashScreenSubcomponent(SplashScreenActivity instance) {
    }

    @Override
    public void inject(SplashScreenActivity splashScreenActivity) {
      // The returned activity is ignored; the useful work is the three setter calls.
      injectActivity(splashScreenActivity);
    }

    private SplashScreenActivity injectActivity(SplashScreenActivity instance) {
      // Gets a new dispatching injector over a new 46-entry map, so nested targets resolve through
      // the same builder providers as activities.
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // viewModelFactoryProvider is scoped, so this is the same factory object every activity
      // receives.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      // This is the shared UserSession, the same object the API factories were built with.
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Typed for Object and built from buildActivityInjectorMap, whose keys include the
     * UserDetailFragment class alongside the activities.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Returned by the provider keyed by AdViewActivity.class; create is its only method.
   */
  private final class AdViewSubcomponentBuilder implements AdViewActivityInjector.Factory {
    @Override
    public AdViewActivityInjector create(AdViewActivity instance) {
      // Rejects a null activity with NullPointerException.
      Preconditions.checkNotNull(instance);
      return new AdViewSubcomponent(instance);
    }
  }

  /**
   * Holds no fields; all state it uses lives in the enclosing component.
   */
  private final class AdViewSubcomponent implements AdViewActivityInjector {
    private AdViewSubcomponent(AdViewActivity instance) {
    }

    @Override
    public void inject(AdViewActivity adViewActivity) {
      injectActivity(adViewActivity);
    }

    private AdViewActivity injectActivity(AdViewActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // The factory set here was built over the ViewModel map, where AdViewModel.class maps to
      // adViewViewModelProvider. That provider builds a new AdViewModel over the cached AdView,
      // InsertAd and property search repositories.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Rebuilt on each injection, so two AdViewActivity instances get separate dispatching
     * injectors over identical map contents.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Looked up under AdViewGalleryActivity.class. Like every builder here, it is used for one
   * create call and then dropped.
   */
  private final class AdViewGallerySubcomponentBuilder implements AdViewGalleryActivityInjector.Factory {
    @Override
    public AdViewGalleryActivityInjector create(AdViewGalleryActivity instance) {
      // A null gallery activity stops here with NullPointerException.
      Preconditions.checkNotNull(instance);
      return new AdViewGallerySubcomponent(instance);
    }
  }

  /**
   * Its body matches AdViewSubcomponent and only the target type differs, so each activity type
   * needs its own builder and map key.
   */
  private final class AdViewGallerySubcomponent implements AdViewGalleryActivityInjector {
    private AdViewGallerySubcomponent(AdViewGalleryActivity instance) {
    }

    @Override
    public void inject(AdViewGalleryActivity adViewGalleryActivity) {
      injectActivity(adViewGalleryActivity);
    }

    private AdViewGalleryActivity injectActivity(AdViewGalleryActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Each injection builds its own 46-entry map through buildActivityInjectorMap before wrapping
     * it.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Handles SavedSearchActivity and is reached through savedSearchSubcomponentBuilderProvider.
   */
  private final class SavedSearchSubcomponentBuilder implements SavedSearchActivityInjector.Factory {
    @Override
    public SavedSearchActivityInjector create(SavedSearchActivity instance) {
      // The null check runs before the subcomponent is allocated.
      Preconditions.checkNotNull(instance);
      return new SavedSearchSubcomponent(instance);
    }
  }

  /**
   * The chain for this activity: the dispatching injector finds SavedSearchActivity.class, gets a
   * new builder, create wraps the activity, and inject sets three members.
   */
  private final class SavedSearchSubcomponent implements SavedSearchActivityInjector {
    private SavedSearchSubcomponent(SavedSearchActivity instance) {
    }

    @Override
    public void inject(SavedSearchActivity savedSearchActivity) {
      injectActivity(savedSearchActivity);
    }

    private SavedSearchActivity injectActivity(SavedSearchActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // In the map behind this factory, SavedSearchViewModel.class maps to an unscoped provider,
      // so each get yields a new ViewModel over the one SavedSearchRepository.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Not cached, so injecting the same activity twice would set a second, distinct fragment
     * injector.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for ListingSearchActivity, keyed by that class in the injector map.
   */
  private final class ListingSearchSubcomponentBuilder implements ListingSearchActivityInjector.Factory {
    @Override
    public ListingSearchActivityInjector create(ListingSearchActivity instance) {
      // Rejects null before allocation.
      Preconditions.checkNotNull(instance);
      return new ListingSearchSubcomponent(instance);
    }
  }

  /**
   * An inner, not static, class, so it can read viewModelFactoryProvider and userSessionProvider
   * of the enclosing component.
   */
  private final class ListingSearchSubcomponent implements ListingSearchActivityInjector {
    private ListingSearchSubcomponent(ListingSearchActivity instance) {
    }

    @Override
    public void inject(ListingSearchActivity listingSearchActivity) {
      injectActivity(listingSearchActivity);
    }

    private ListingSearchActivity injectActivity(ListingSearchActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // ListSearchViewModel.class in the map behind this factory points to a provider with seven
      // inputs, two of which are unscoped repositories.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Holds the same map contents as the activity injector, including the UserDetailFragment
     * entry.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for NewHomePageActivity, created anew for every injection.
   */
  private final class NewHomePageSubcomponentBuilder implements NewHomePageActivityInjector.Factory {
    @Override
    public NewHomePageActivityInjector create(NewHomePageActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NewHomePageSubcomponent(instance);
    }
  }

  /**
   * The target is NewHomePageActivity; the subcomponent keeps no reference to it after
   * construction.
   */
  private final class NewHomePageSubcomponent implements NewHomePageActivityInjector {
    private NewHomePageSubcomponent(NewHomePageActivity instance) {
    }

    @Override
    public void inject(NewHomePageActivity newHomePageActivity) {
      injectActivity(newHomePageActivity);
    }

    private NewHomePageActivity injectActivity(NewHomePageActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // HomePageViewModel.class maps to a provider that combines the scoped home page and LanvoMex
      // repositories with the application.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * A fresh injector over a fresh map, built each time this activity is injected.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for LocationsActivity.
   */
  private final class LocationsSubcomponentBuilder implements LocationsActivityInjector.Factory {
    @Override
    public LocationsActivityInjector create(LocationsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LocationsSubcomponent(instance);
    }
  }

  /**
   * Keeps nothing from its constructor argument; inject reads the component's providers directly.
   */
  private final class LocationsSubcomponent implements LocationsActivityInjector {
    private LocationsSubcomponent(LocationsActivity instance) {
    }

    @Override
    public void inject(LocationsActivity locationsActivity) {
      injectActivity(locationsActivity);
    }

    private LocationsActivity injectActivity(LocationsActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // LocationViewModel.class from the dash package maps to locationViewModelProvider, which
      // uses the scoped LocationRepository, RemoteUtil and application.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Built per injection like the others; the providers inside the map are shared.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for LocationListActivity, a separate key from LocationsActivity.
   */
  private final class LocationListSubcomponentBuilder implements LocationListActivityInjector.Factory {
    @Override
    public LocationListActivityInjector create(LocationListActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LocationListSubcomponent(instance);
    }
  }

  /**
   * Same body as LocationsSubcomponent apart from the target type.
   */
  private final class LocationListSubcomponent implements LocationListActivityInjector {
    private LocationListSubcomponent(LocationListActivity instance) {
    }

    @Override
    public void inject(LocationListActivity locationListActivity) {
      injectActivity(locationListActivity);
    }

    private LocationListActivity injectActivity(LocationListActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // This is the same factory object LocationsActivity receives, so both activities resolve
      // LocationViewModel through one map.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Builds a new dispatching injector, not a cached one.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for CategoryActivity.
   */
  private final class CategorySubcomponentBuilder implements CategoryActivityInjector.Factory {
    @Override
    public CategoryActivityInjector create(CategoryActivity instance) {
      // Throws NullPointerException for a null activity.
      Preconditions.checkNotNull(instance);
      return new CategorySubcomponent(instance);
    }
  }

  /**
   * Targets CategoryActivity; the constructor argument is discarded.
   */
  private final class CategorySubcomponent implements CategoryActivityInjector {
    private CategorySubcomponent(CategoryActivity instance) {
    }

    @Override
    public void inject(CategoryActivity categoryActivity) {
      injectActivity(categoryActivity);
    }

    private CategoryActivity injectActivity(CategoryActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // CategoryViewModel.class maps to a provider whose only input is the scoped
      // CategoryRepository.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * The map behind this injector is rebuilt from the component's builder providers on each call.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for FavouritesActivity.
   */
  private final class FavouritesSubcomponentBuilder implements FavouritesActivityInjector.Factory {
    @Override
    public FavouritesActivityInjector create(FavouritesActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FavouritesSubcomponent(instance);
    }
  }

  /**
   * Targets FavouritesActivity with the standard three setters.
   */
  private final class FavouritesSubcomponent implements FavouritesActivityInjector {
    private FavouritesSubcomponent(FavouritesActivity instance) {
    }

    @Override
    public void inject(FavouritesActivity favouritesActivity) {
      injectActivity(favouritesActivity);
    }

    private FavouritesActivity injectActivity(FavouritesActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // FavouriteViewModel.class maps to favouriteViewModelProvider. createFavouriteViewModel is a
      // second route that builds the same type with new.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Built fresh for each FavouritesActivity injection.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for FilterActivity.
   */
  private final class FilterSubcomponentBuilder implements FilterActivityInjector.Factory {
    @Override
    public FilterActivityInjector create(FilterActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FilterSubcomponent(instance);
    }
  }

  /**
   * Targets FilterActivity; nothing is stored between inject calls.
   */
  private final class FilterSubcomponent implements FilterActivityInjector {
    private FilterSubcomponent(FilterActivity instance) {
    }

    @Override
    public void inject(FilterActivity filterActivity) {
      injectActivity(filterActivity);
    }

    private FilterActivity injectActivity(FilterActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // FilterViewModel.class maps to a provider over the scoped FilterRepository.
      // FilterViewModel2 is a separate key backed by PropertyRepository.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * A fresh dispatching injector over the combined class-keyed map.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for CarWarrantyActivity.
   */
  private final class CarWarrantySubcomponentBuilder implements CarWarrantyActivityInjector.Factory {
    @Override
    public CarWarrantyActivityInjector create(CarWarrantyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CarWarrantySubcomponent(instance);
    }
  }

  /**
   * Targets CarWarrantyActivity with the standard three setters.
   */
  private final class CarWarrantySubcomponent implements CarWarrantyActivityInjector {
    private CarWarrantySubcomponent(CarWarrantyActivity instance) {
    }

    @Override
    public void inject(CarWarrantyActivity carWarrantyActivity) {
      injectActivity(carWarrantyActivity);
    }

    private CarWarrantyActivity injectActivity(CarWarrantyActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // WarrantyViewModel.class maps to a provider that takes RemoteUtil and the scoped warranty
      // repository.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Rebuilt on every injection of this activity.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for ProfileActivity in the dash UI package.
   */
  private final class ProfileSubcomponentBuilder implements ProfileActivityInjector.Factory {
    @Override
    public ProfileActivityInjector create(ProfileActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileSubcomponent(instance);
    }
  }

  /**
   * Targets ProfileActivity; the discarded constructor argument matches the other subcomponents.
   */
  private final class ProfileSubcomponent implements ProfileActivityInjector {
    private ProfileSubcomponent(ProfileActivity instance) {
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectActivity(profileActivity);
    }

    private ProfileActivity injectActivity(ProfileActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // ProfileViewModel.class from the dash package maps to profileViewModelProvider.
      // app.profile.ProfileViewModel.class is a different key, built from user detail inputs.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * A new injector over a new map for each ProfileActivity.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for SendMessageActivity.
   */
  private final class SendMessageSubcomponentBuilder implements SendMessageActivityInjector.Factory {
    @Override
    public SendMessageActivityInjector create(SendMessageActivity instance) {
      // A null activity fails here with NullPointerException.
      Preconditions.checkNotNull(instance);
      return new SendMessageSubcomponent(instance);
    }
  }

  /**
   * Targets SendMessageActivity with the standard three setters.
   */
  private final class SendMessageSubcomponent implements SendMessageActivityInjector {
    private SendMessageSubcomponent(SendMessageActivity instance) {
    }

    @Override
    public void inject(SendMessageActivity sendMessageActivity) {
      injectActivity(sendMessageActivity);
    }

    private SendMessageActivity injectActivity(SendMessageActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // No ViewModel key carries this activity's name; whatever the factory supplies comes from
      // the same 36-entry map.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Fresh per injection, like every fragmentInjector here.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for InsertAdActivity.
   */
  private final class InsertAdSubcomponentBuilder implements InsertAdActivityInjector.Factory {
    @Override
    public InsertAdActivityInjector create(InsertAdActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InsertAdSubcomponent(instance);
    }
  }

  /**
   * Targets InsertAdActivity.
   */
  private final class InsertAdSubcomponent implements InsertAdActivityInjector {
    private InsertAdSubcomponent(InsertAdActivity instance) {
    }

    @Override
    public void inject(InsertAdActivity insertAdActivity) {
      injectActivity(insertAdActivity);
    }

    private InsertAdActivity injectActivity(InsertAdActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // InsertAdViewModel.class maps to a provider over the scoped InsertAdRepository and
      // UserRepository.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Built anew on each inject call.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for ApplyJobActivity.
   */
  private final class ApplyJobSubcomponentBuilder implements ApplyJobActivityInjector.Factory {
    @Override
    public ApplyJobActivityInjector create(ApplyJobActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ApplyJobSubcomponent(instance);
    }
  }

  /**
   * Targets ApplyJobActivity with the standard three setters.
   */
  private final class ApplyJobSubcomponent implements ApplyJobActivityInjector {
    private ApplyJobSubcomponent(ApplyJobActivity instance) {
    }

    @Override
    public void inject(ApplyJobActivity applyJobActivity) {
      injectActivity(applyJobActivity);
    }

    private ApplyJobActivity injectActivity(ApplyJobActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // ApplyJobViewModel.class maps to a provider over the scoped PigeonRepository and the
      // application.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Each ApplyJobActivity gets its own injector instance.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Implements the SafeDealCustomerSupportActivityInjector factory, while create takes
   * LanvoMexCustomerSupportActivity; that activity class is the map key.
   */
  private final class LanvoMexCustomerSupportSubcomponentBuilder implements SafeDealCustomerSupportActivityInjector.Factory {
    @Override
    public SafeDealCustomerSupportActivityInjector create(LanvoMexCustomerSupportActivity instance) {
      // Rejects a null activity before building the subcomponent.
      Preconditions.checkNotNull(instance);
      return new LanvoMexCustomerSupportSubcomponent(instance);
    }
  }

  /**
   * Returned through the SafeDeal-named interface but injects a LanvoMexCustomerSupportActivity.
   */
  private final class LanvoMexCustomerSupportSubcomponent implements SafeDealCustomerSupportActivityInjector {
    private LanvoMexCustomerSupportSubcomponent(LanvoMexCustomerSupportActivity instance) {
    }

    @Override
    public void inject(LanvoMexCustomerSupportActivity lanvoMexCustomerSupportActivity) {
      injectActivity(lanvoMexCustomerSupportActivity);
    }

    private LanvoMexCustomerSupportActivity injectActivity(
        LanvoMexCustomerSupportActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // LanvoMexCustomerSupportViewModel.class maps to a provider that combines the LanvoMex and
      // Pigeon repositories.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * A fresh injector on each call.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for AuthActivity.
   */
  private final class AuthSubcomponentBuilder implements AuthActivityInjector.Factory {
    @Override
    public AuthActivityInjector create(AuthActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AuthSubcomponent(instance);
    }
  }

  /**
   * Targets AuthActivity with the standard three setters.
   */
  private final class AuthSubcomponent implements AuthActivityInjector {
    private AuthSubcomponent(AuthActivity instance) {
    }

    @Override
    public void inject(AuthActivity authActivity) {
      injectActivity(authActivity);
    }

    private AuthActivity injectActivity(AuthActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // AuthViewModel.class maps to authViewModelProvider. createAuthViewModel is a separate route
      // that builds the same type directly.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Built for this one injection and not reused.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for ForgotAuthPasswordActivity.
   */
  private final class ForgotAuthPasswordSubcomponentBuilder implements ForgotAuthPasswordActivityInjector.Factory {
    @Override
    public ForgotAuthPasswordActivityInjector create(ForgotAuthPasswordActivity instance) {
      // Throws NullPointerException for a null activity.
      Preconditions.checkNotNull(instance);
      return new ForgotAuthPasswordSubcomponent(instance);
    }
  }

  /**
   * Targets ForgotAuthPasswordActivity; it gets the same shared UserSession as AuthActivity.
   */
  private final class ForgotAuthPasswordSubcomponent implements ForgotAuthPasswordActivityInjector {
    private ForgotAuthPasswordSubcomponent(ForgotAuthPasswordActivity instance) {
    }

    @Override
    public void inject(ForgotAuthPasswordActivity forgotAuthPasswordActivity) {
      injectActivity(forgotAuthPasswordActivity);
    }

    private ForgotAuthPasswordActivity injectActivity(ForgotAuthPasswordActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // Receives the same factory as AuthActivity, so AuthViewModel.class resolves through the
      // same provider for both.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * A new injector over a new map.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for DropDownGroupActivity, a separate key from DropDownActivity.
   */
  private final class DropDownGroupSubcomponentBuilder implements DropDownGroupActivityInjector.Factory {
    @Override
    public DropDownGroupActivityInjector create(DropDownGroupActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DropDownGroupSubcomponent(instance);
    }
  }

  /**
   * Targets DropDownGroupActivity with the standard three setters.
   */
  private final class DropDownGroupSubcomponent implements DropDownGroupActivityInjector {
    private DropDownGroupSubcomponent(DropDownGroupActivity instance) {
    }

    @Override
    public void inject(DropDownGroupActivity dropDownGroupActivity) {
      injectActivity(dropDownGroupActivity);
    }

    private DropDownGroupActivity injectActivity(DropDownGroupActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // The shared factory; its map holds DropDownViewModel.class among its 36 keys.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Rebuilt on every inject call.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for DropDownActivity.
   */
  private final class DropDownSubcomponentBuilder implements DropDownActivityInjector.Factory {
    @Override
    public DropDownActivityInjector create(DropDownActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DropDownSubcomponent(instance);
    }
  }

  /**
   * Targets DropDownActivity.
   */
  private final class DropDownSubcomponent implements DropDownActivityInjector {
    private DropDownSubcomponent(DropDownActivity instance) {
    }

    @Override
    public void inject(DropDownActivity dropDownActivity) {
      injectActivity(dropDownActivity);
    }

    private DropDownActivity injectActivity(DropDownActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // DropDownViewModel.class maps to a provider over InsertAdRepository, the same scoped object
      // the insert-ad ViewModels use.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Fresh per injection.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for UserDetailActivity.
   */
  private final class UserDetailSubcomponentBuilder implements UserDetailActivityInjector.Factory {
    @Override
    public UserDetailActivityInjector create(UserDetailActivity instance) {
      // Rejects null before allocation.
      Preconditions.checkNotNull(instance);
      return new UserDetailSubcomponent(instance);
    }
  }

  /**
   * Serves UserDetailActivity; UserDetailFragment has its own, smaller subcomponent at the end of
   * the class.
   */
  private final class UserDetailSubcomponent implements UserDetailActivityInjector {
    private UserDetailSubcomponent(UserDetailActivity instance) {
    }

    @Override
    public void inject(UserDetailActivity userDetailActivity) {
      injectActivity(userDetailActivity);
    }

    private UserDetailActivity injectActivity(UserDetailActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // app.profile.ProfileViewModel.class maps to userDetailViewModelProvider, which brings a new
      // NuAuthRepository with each ViewModel.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * A new injector for each UserDetailActivity.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for UploadImageActivity.
   */
  private final class UploadImageSubcomponentBuilder implements UploadImageActivityInjector.Factory {
    @Override
    public UploadImageActivityInjector create(UploadImageActivity instance) {
      Preconditions.checkNotNull(instance);
      return new UploadImageSubcomponent(instance);
    }
  }

  /**
   * Targets UploadImageActivity with the standard three setters.
   */
  private final class UploadImageSubcomponent implements UploadImageActivityInjector {
    private UploadImageSubcomponent(UploadImageActivity instance) {
    }

    @Override
    public void inject(UploadImageActivity uploadImageActivity) {
      injectActivity(uploadImageActivity);
    }

    private UploadImageActivity injectActivity(UploadImageActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // The same scoped factory every other activity gets.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Built fresh per injection.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for DeepLinkHelperActivity.
   */
  private final class DeepLinkHelperSubcomponentBuilder implements DeepLinkHelperActivityInjector.Factory {
    @Override
    public DeepLinkHelperActivityInjector create(DeepLinkHelperActivity instance) {
      // A null activity throws NullPointerException here.
      Preconditions.checkNotNull(instance);
      return new DeepLinkHelperSubcomponent(instance);
    }
  }

  /**
   * Targets DeepLinkHelperActivity; like the others, it discards the constructor argument.
   */
  private final class DeepLinkHelperSubcomponent implements DeepLinkHelperActivityInjector {
    private DeepLinkHelperSubcomponent(DeepLinkHelperActivity instance) {
    }

    @Override
    public void inject(DeepLinkHelperActivity deepLinkHelperActivity) {
      injectActivity(deepLinkHelperActivity);
    }

    private DeepLinkHelperActivity injectActivity(DeepLinkHelperActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // Receives the shared factory and, on the next line, the shared session.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * A new injector over the combined map on each call.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for BetaUserActivity.
   */
  private final class BetaUserSubcomponentBuilder implements BetaUserActivityInjector.Factory {
    @Override
    public BetaUserActivityInjector create(BetaUserActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BetaUserSubcomponent(instance);
    }
  }

  /**
   * Targets BetaUserActivity with the standard three setters.
   */
  private final class BetaUserSubcomponent implements BetaUserActivityInjector {
    private BetaUserSubcomponent(BetaUserActivity instance) {
    }

    @Override
    public void inject(BetaUserActivity betaUserActivity) {
      injectActivity(betaUserActivity);
    }

    private BetaUserActivity injectActivity(BetaUserActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // AboutViewModel.class maps to a provider over the scoped BetaUserRepository.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Rebuilt for each injection.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for SendEmailActivity in the adview UI package.
   */
  private final class SendEmailSubcomponentBuilder implements SendEmailActivityInjector.Factory {
    @Override
    public SendEmailActivityInjector create(SendEmailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SendEmailSubcomponent(instance);
    }
  }

  /**
   * Targets SendEmailActivity.
   */
  private final class SendEmailSubcomponent implements SendEmailActivityInjector {
    private SendEmailSubcomponent(SendEmailActivity instance) {
    }

    @Override
    public void inject(SendEmailActivity sendEmailActivity) {
      injectActivity(sendEmailActivity);
    }

    private SendEmailActivity injectActivity(SendEmailActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // The shared factory, identical to the one AdViewActivity receives.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Fresh on each call.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for PDPNActivity.
   */
  private final class PDPNSubcomponentBuilder implements PDPNActivityInjector.Factory {
    @Override
    public PDPNActivityInjector create(PDPNActivity instance) {
      // Rejects null with NullPointerException.
      Preconditions.checkNotNull(instance);
      return new PDPNSubcomponent(instance);
    }
  }

  /**
   * Targets PDPNActivity with the standard three setters.
   */
  private final class PDPNSubcomponent implements PDPNActivityInjector {
    private PDPNSubcomponent(PDPNActivity instance) {
    }

    @Override
    public void inject(PDPNActivity pDPNActivity) {
      injectActivity(pDPNActivity);
    }

    private PDPNActivity injectActivity(PDPNActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // The same scoped factory as every other activity.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Built anew for this injection.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for PrivacyPolicyActivity.
   */
  private final class PrivacyPolicySubcomponentBuilder implements PrivacyPolicyActivityInjector.Factory {
    @Override
    public PrivacyPolicyActivityInjector create(PrivacyPolicyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PrivacyPolicySubcomponent(instance);
    }
  }

  /**
   * Targets PrivacyPolicyActivity.
   */
  private final class PrivacyPolicySubcomponent implements PrivacyPolicyActivityInjector {
    private PrivacyPolicySubcomponent(PrivacyPolicyActivity instance) {
    }

    @Override
    public void inject(PrivacyPolicyActivity privacyPolicyActivity) {
      injectActivity(privacyPolicyActivity);
    }

    private PrivacyPolicyActivity injectActivity(PrivacyPolicyActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // Receives the shared factory even though no map key is named for this activity.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * A new injector per call.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for SignUpIntroActivity.
   */
  private final class SignUpIntroSubcomponentBuilder implements SignUpIntroActivityInjector.Factory {
    @Override
    public SignUpIntroActivityInjector create(SignUpIntroActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SignUpIntroSubcomponent(instance);
    }
  }

  /**
   * Targets SignUpIntroActivity with the standard three setters.
   */
  private final class SignUpIntroSubcomponent implements SignUpIntroActivityInjector {
    private SignUpIntroSubcomponent(SignUpIntroActivity instance) {
    }

    @Override
    public void inject(SignUpIntroActivity signUpIntroActivity) {
      injectActivity(signUpIntroActivity);
    }

    private SignUpIntroActivity injectActivity(SignUpIntroActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // The shared factory; the UserSession set next is the same object the auth repositories
      // hold.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Rebuilt on each injection.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for TermsActivity.
   */
  private final class TermsSubcomponentBuilder implements TermsActivityInjector.Factory {
    @Override
    public TermsActivityInjector create(TermsActivity instance) {
      // Throws NullPointerException on a null activity.
      Preconditions.checkNotNull(instance);
      return new TermsSubcomponent(instance);
    }
  }

  /**
   * Targets TermsActivity.
   */
  private final class TermsSubcomponent implements TermsActivityInjector {
    private TermsSubcomponent(TermsActivity instance) {
    }

    @Override
    public void inject(TermsActivity termsActivity) {
      injectActivity(termsActivity);
    }

    private TermsActivity injectActivity(TermsActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // The same scoped factory as the other activities.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Fresh per inject call.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for WebViewActivity, distinct from the LanvoMex web-view builder.
   */
  private final class WebViewSubcomponentBuilder implements WebViewActivityInjector.Factory {
    @Override
    public WebViewActivityInjector create(WebViewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new WebViewSubcomponent(instance);
    }
  }

  /**
   * Targets WebViewActivity with the standard three setters.
   */
  private final class WebViewSubcomponent implements WebViewActivityInjector {
    private WebViewSubcomponent(WebViewActivity instance) {
    }

    @Override
    public void inject(WebViewActivity webViewActivity) {
      injectActivity(webViewActivity);
    }

    private WebViewActivity injectActivity(WebViewActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // The shared factory over the 36-entry map.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * A new injector each call.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Implements the SafeDeal transaction factory type, while create takes
   * LanvoMexTransactionActivity, which is the map key.
   */
  private final class LanvoMexTransactionSubcomponentBuilder implements SafeDealTransactionActivityInjector.Factory {
    @Override
    public SafeDealTransactionActivityInjector create(LanvoMexTransactionActivity instance) {
      // Rejects a null activity.
      Preconditions.checkNotNull(instance);
      return new LanvoMexTransactionSubcomponent(instance);
    }
  }

  /**
   * Targets LanvoMexTransactionActivity with the standard three setters.
   */
  private final class LanvoMexTransactionSubcomponent implements SafeDealTransactionActivityInjector {
    private LanvoMexTransactionSubcomponent(LanvoMexTransactionActivity instance) {
    }

    @Override
    public void inject(LanvoMexTransactionActivity lanvoMexTransactionActivity) {
      injectActivity(lanvoMexTransactionActivity);
    }

    private LanvoMexTransactionActivity injectActivity(LanvoMexTransactionActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // LanvoMexTransactionViewModel.class maps to a provider over the scoped LanvoMex repository,
      // RemoteUtil and the application.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Built fresh for each injection.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Implements the SafeDeal response-buyer factory type, and its map key is
   * LanvoMexResponseBuyerActivity.
   */
  private final class LanvoMexResponseBuyerSubcomponentBuilder implements SafeDealResponseBuyerActivityInjector.Factory {
    @Override
    public SafeDealResponseBuyerActivityInjector create(LanvoMexResponseBuyerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LanvoMexResponseBuyerSubcomponent(instance);
    }
  }

  /**
   * Targets LanvoMexResponseBuyerActivity.
   */
  private final class LanvoMexResponseBuyerSubcomponent implements SafeDealResponseBuyerActivityInjector {
    private LanvoMexResponseBuyerSubcomponent(LanvoMexResponseBuyerActivity instance) {
    }

    @Override
    public void inject(LanvoMexResponseBuyerActivity lanvoMexResponseBuyerActivity) {
      injectActivity(lanvoMexResponseBuyerActivity);
    }

    private LanvoMexResponseBuyerActivity injectActivity(LanvoMexResponseBuyerActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // LanvoMexBuyerViewModel.class maps to a provider that shares the AdSearch and LanvoMex
      // repositories with the payment ViewModel.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Rebuilt on every call.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Implements the SafeDeal payment factory type, and its map key is LanvoMexPaymentActivity.
   */
  private final class LanvoMexPaymentSubcomponentBuilder implements SafeDealPaymentActivityInjector.Factory {
    @Override
    public SafeDealPaymentActivityInjector create(LanvoMexPaymentActivity instance) {
      // Throws NullPointerException for a null activity.
      Preconditions.checkNotNull(instance);
      return new LanvoMexPaymentSubcomponent(instance);
    }
  }

  /**
   * Targets LanvoMexPaymentActivity with the standard three setters.
   */
  private final class LanvoMexPaymentSubcomponent implements SafeDealPaymentActivityInjector {
    private LanvoMexPaymentSubcomponent(LanvoMexPaymentActivity instance) {
    }

    @Override
    public void inject(LanvoMexPaymentActivity lanvoMexPaymentActivity) {
      injectActivity(lanvoMexPaymentActivity);
    }

    private LanvoMexPaymentActivity injectActivity(LanvoMexPaymentActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // LanvoMexPaymentViewModel.class maps to a provider with the same four inputs as the buyer
      // ViewModel.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * A new injector for each payment activity.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Implements the SafeDeal web-view factory type, and its map key is LanvoMexWebViewActivity.
   */
  private final class LanvoMexWebViewSubcomponentBuilder implements SafeDealWebViewActivityInjector.Factory {
    @Override
    public SafeDealWebViewActivityInjector create(LanvoMexWebViewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LanvoMexWebViewSubcomponent(instance);
    }
  }

  /**
   * Targets LanvoMexWebViewActivity.
   */
  private final class LanvoMexWebViewSubcomponent implements SafeDealWebViewActivityInjector {
    private LanvoMexWebViewSubcomponent(LanvoMexWebViewActivity instance) {
    }

    @Override
    public void inject(LanvoMexWebViewActivity lanvoMexWebViewActivity) {
      injectActivity(lanvoMexWebViewActivity);
    }

    private LanvoMexWebViewActivity injectActivity(LanvoMexWebViewActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // The same scoped factory as every activity here.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Fresh per injection.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for ChatAppActivity.
   */
  private final class ChatAppSubcomponentBuilder implements ChatAppActivityInjector.Factory {
    @Override
    public ChatAppActivityInjector create(ChatAppActivity instance) {
      // Rejects null before allocation.
      Preconditions.checkNotNull(instance);
      return new ChatAppSubcomponent(instance);
    }
  }

  /**
   * The one activity subcomponent that uses ActivityInjectorSetters instead of
   * FragmentInjectorSetters.
   */
  private final class ChatAppSubcomponent implements ChatAppActivityInjector {
    private ChatAppSubcomponent(ChatAppActivity instance) {
    }

    @Override
    public void inject(ChatAppActivity chatAppActivity) {
      injectActivity(chatAppActivity);
    }

    /**
     * Sets only two members, so ChatAppActivity receives a fragment injector and the factory but
     * no UserSession from this component.
     */
    private ChatAppActivity injectActivity(ChatAppActivity instance) {
      ActivityInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // ChatViewModel.class maps to a provider whose ReportUserRepository is new for each
      // ViewModel.
      ActivityInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Typed for Fragment rather than Object, yet built from the same class-keyed map as the
     * others.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for PropertyDetailActivity.
   */
  private final class PropertyDetailSubcomponentBuilder implements PropertyDetailActivityInjector.Factory {
    @Override
    public PropertyDetailActivityInjector create(PropertyDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PropertyDetailSubcomponent(instance);
    }
  }

  /**
   * Targets PropertyDetailActivity with the standard three setters.
   */
  private final class PropertyDetailSubcomponent implements PropertyDetailActivityInjector {
    private PropertyDetailSubcomponent(PropertyDetailActivity instance) {
    }

    @Override
    public void inject(PropertyDetailActivity propertyDetailActivity) {
      injectActivity(propertyDetailActivity);
    }

    private PropertyDetailActivity injectActivity(PropertyDetailActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // PropertyDetailViewModel.class maps to a provider over the scoped PropertySearchRepository
      // and the application.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Built anew on each call.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for NewApartmentSubmissionActivity.
   */
  private final class NewApartmentSubmissionSubcomponentBuilder implements NewApartmentSubmissionActivityInjector.Factory {
    @Override
    public NewApartmentSubmissionActivityInjector create(NewApartmentSubmissionActivity instance) {
      // A null activity throws NullPointerException.
      Preconditions.checkNotNull(instance);
      return new NewApartmentSubmissionSubcomponent(instance);
    }
  }

  /**
   * Targets NewApartmentSubmissionActivity.
   */
  private final class NewApartmentSubmissionSubcomponent implements NewApartmentSubmissionActivityInjector {
    private NewApartmentSubmissionSubcomponent(NewApartmentSubmissionActivity instance) {
    }

    @Override
    public void inject(NewApartmentSubmissionActivity newApartmentSubmissionActivity) {
      injectActivity(newApartmentSubmissionActivity);
    }

    private NewApartmentSubmissionActivity injectActivity(NewApartmentSubmissionActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // SolraNorFormViewModel.class maps to a provider that builds a new SolraNorRepository with
      // each ViewModel.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Fresh per injection.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for PropertyLandingActivity.
   */
  private final class PropertyLandingSubcomponentBuilder implements PropertyLandingActivityInjector.Factory {
    @Override
    public PropertyLandingActivityInjector create(PropertyLandingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PropertyLandingSubcomponent(instance);
    }
  }

  /**
   * Targets PropertyLandingActivity with the standard three setters.
   */
  private final class PropertyLandingSubcomponent implements PropertyLandingActivityInjector {
    private PropertyLandingSubcomponent(PropertyLandingActivity instance) {
    }

    @Override
    public void inject(PropertyLandingActivity propertyLandingActivity) {
      injectActivity(propertyLandingActivity);
    }

    private PropertyLandingActivity injectActivity(PropertyLandingActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // PropertyLandingViewModel.class maps to a provider over the scoped PropertyRepository and
      // the application.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * A new injector on each call.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for PropertyLandingFilterLocationActivity, a separate key from
   * PropertyLandingActivity.
   */
  private final class PropertyLandingFilterLocationSubcomponentBuilder implements PropertyLandingFilterLocationActivityInjector.Factory {
    @Override
    public PropertyLandingFilterLocationActivityInjector create(PropertyLandingFilterLocationActivity instance) {
      // Rejects a null activity.
      Preconditions.checkNotNull(instance);
      return new PropertyLandingFilterLocationSubcomponent(instance);
    }
  }

  /**
   * Targets PropertyLandingFilterLocationActivity.
   */
  private final class PropertyLandingFilterLocationSubcomponent implements PropertyLandingFilterLocationActivityInjector {
    private PropertyLandingFilterLocationSubcomponent(PropertyLandingFilterLocationActivity instance) {
    }

    @Override
    public void inject(PropertyLandingFilterLocationActivity propertyLandingFilterLocationActivity) {
      injectActivity(propertyLandingFilterLocationActivity);
    }

    /**
     * Sets the same three members as for PropertyLandingActivity, including the same factory and
     * session objects.
     */
    private PropertyLandingFilterLocationActivity injectActivity(
        PropertyLandingFilterLocationActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Rebuilt per injection.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for MyDashboardActivity.
   */
  private final class MyDashboardSubcomponentBuilder implements MyDashboardActivityInjector.Factory {
    @Override
    public MyDashboardActivityInjector create(MyDashboardActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MyDashboardSubcomponent(instance);
    }
  }

  /**
   * Targets MyDashboardActivity with the standard three setters.
   */
  private final class MyDashboardSubcomponent implements MyDashboardActivityInjector {
    private MyDashboardSubcomponent(MyDashboardActivity instance) {
    }

    @Override
    public void inject(MyDashboardActivity myDashboardActivity) {
      injectActivity(myDashboardActivity);
    }

    private MyDashboardActivity injectActivity(MyDashboardActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // MyDashboardViewModel.class maps to accountViewModelProvider, which builds over the auth
      // and Apollo repositories.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * A fresh injector each call.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for UserAdsActivity.
   */
  private final class UserAdsSubcomponentBuilder implements UserAdsActivityInjector.Factory {
    @Override
    public UserAdsActivityInjector create(UserAdsActivity instance) {
      // Throws NullPointerException for a null activity.
      Preconditions.checkNotNull(instance);
      return new UserAdsSubcomponent(instance);
    }
  }

  /**
   * Targets UserAdsActivity.
   */
  private final class UserAdsSubcomponent implements UserAdsActivityInjector {
    private UserAdsSubcomponent(UserAdsActivity instance) {
    }

    @Override
    public void inject(UserAdsActivity userAdsActivity) {
      injectActivity(userAdsActivity);
    }

    private UserAdsActivity injectActivity(UserAdsActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // The shared factory; MyPublishedAdsViewModel.class is among its keys.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * Built anew per injection.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for AboutMenuChooser.
   */
  private final class AboutMenuChooserSubcomponentBuilder implements AboutMenuChooserInjector.Factory {
    @Override
    public AboutMenuChooserInjector create(AboutMenuChooser instance) {
      // Rejects null before allocation.
      Preconditions.checkNotNull(instance);
      return new AboutMenuChooserSubcomponent(instance);
    }
  }

  /**
   * Unlike the activity subcomponents, it sets no fragment injector and no ViewModelFactory.
   */
  private final class AboutMenuChooserSubcomponent implements AboutMenuChooserInjector {
    private AboutMenuChooserSubcomponent(AboutMenuChooser instance) {
    }

    @Override
    public void inject(AboutMenuChooser aboutMenuChooser) {
      injectAboutMenuChooser(aboutMenuChooser);
    }

    private AboutMenuChooser injectAboutMenuChooser(AboutMenuChooser instance) {
      // The only member set is the shared UserSession, through AboutMenuChooserMembersInjector.
      AboutMenuChooserMembersInjector.injectUserSession(instance, userSessionProvider.get());
      return instance;
    }
  }

  /**
   * Builder for BuildingLandingActivity.
   */
  private final class BuildingLandingSubcomponentBuilder implements BuildingLandingActivityInjector.Factory {
    @Override
    public BuildingLandingActivityInjector create(BuildingLandingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BuildingLandingSubcomponent(instance);
    }
  }

  /**
   * Targets BuildingLandingActivity with the standard three setters.
   */
  private final class BuildingLandingSubcomponent implements BuildingLandingActivityInjector {
    private BuildingLandingSubcomponent(BuildingLandingActivity instance) {
    }

    @Override
    public void inject(BuildingLandingActivity buildingLandingActivity) {
      injectActivity(buildingLandingActivity);
    }

    private BuildingLandingActivity injectActivity(BuildingLandingActivity instance) {
      FragmentInjectorSetters.setFragmentInjector(instance, fragmentInjector());
      // BuildingLandingViewModel.class maps to a provider over the scoped property search and
      // PropertyRepository objects.
      FragmentInjectorSetters.setViewModelFactory(instance, viewModelFactoryProvider.get());
      FragmentInjectorSetters.setUserSession(instance, userSessionProvider.get());
      return instance;
    }

    /**
     * A fresh injector per call, like the rest.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildActivityInjectorMap(), Collections.emptyMap());
    }
  }

  /**
   * Builder for Tracking, keyed by Tracking.class in the injector map.
   */
  private final class TrackingSubcomponentBuilder implements TrackingInjector.Factory {
    @Override
    public TrackingInjector create(Tracking instance) {
      // The null check still runs, though the subcomponent does nothing with the instance.
      Preconditions.checkNotNull(instance);
      return new TrackingSubcomponent(instance);
    }
  }

  /**
   * Has no injection steps, so a Tracking object dispatched here is left unchanged.
   */
  private final class TrackingSubcomponent implements TrackingInjector {
    private TrackingSubcomponent(Tracking instance) {
    }

    /**
     * The empty body means any member a Tracking object needs must come from somewhere other than
     * this component.
     */
    @Override
    public void inject(Tracking tracking) {
    }
  }

  /**
   * Builder for UserDetailFragment, the only fragment key in the map.
   */
  private final class UserDetailFragmentSubcomponentBuilder implements UserDetailFragmentInjector.Factory {
    @Override
    public UserDetailFragmentInjector create(UserDetailFragment instance) {
      // Rejects a null fragment with NullPointerException.
      Preconditions.checkNotNull(instance);
      return new UserDetailFragmentSubcomponent(instance);
    }
  }

  /**
   * Sets only the session; it gets no ViewModelFactory and no nested injector.
   */
  private final class UserDetailFragmentSubcomponent implements UserDetailFragmentInjector {
    private UserDetailFragmentSubcomponent(UserDetailFragment instance) {
    }

    @Override
    public void inject(UserDetailFragment userDetailFragment) {
      injectUserDetailFragment(userDetailFragment);
    }

    private UserDetailFragment injectUserDetailFragment(UserDetailFragment instance) {
      // Passes the scoped UserSession, the same object UserDetailActivity receives.
      UserDetailFragmentMembersInjector.injectUserSession(instance, userSessionProvider.get());
      return instance;
    }
  }
}
