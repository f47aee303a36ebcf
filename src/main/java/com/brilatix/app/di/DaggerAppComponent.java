/*
 * Wires the application-wide object graph from a single Application and hands its parts out
 * through accessor methods and injection. The Builder takes the Application, and the private
 * constructor then fills every provider field in two passes, initialize followed by initialize2.
 * The order of assignments follows the dependencies: shared preferences come first, then
 * interceptors, then databases and DAOs, then API services, repositories and helpers. Most
 * providers are wrapped in DoubleCheck, so they build one instance on first use and reuse it for
 * the component's life; others are plain factories or helper methods that build a new object on
 * every call. The inner *ComponentImpl classes are per-screen subcomponents, created by matching
 * factory classes that reject a null argument. They read the outer fields directly, so every
 * screen shares the same preferences, fonts, colors, listeners and cached repositories, while
 * presenters and routers are built fresh.
 */
package com.brilatix.app.di;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.renviren.contract.GenericaContract;
import com.renviren.di.GenericaComponent;
import com.renviren.di.GenericaModule_Companion_ProvideApiServiceFactory;
import com.renviren.presenter.GenericaPresenter;
import com.renviren.presenter.GenericaPresenter_Factory;
import com.renviren.repositories.GenericaRepositoryImpl;
import com.renviren.repositories.GenericaRepositoryImpl_Factory;
import com.renviren.services.GenericaApiService;
import com.renviren.services.GenericaRepository;
import com.renviren.view.GenericaFragment;
import com.brilatix.app.HqoApplication;
import com.brilatix.app.HqoApplication_MembersInjector;
import com.brilatix.app.data.amenities.database.AmenitiesDatabase;
import com.brilatix.app.data.amenities.database.dao.AmenityDao;
import com.brilatix.app.data.amenities.di.AmenitiesModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.amenities.di.AmenitiesModule_Companion_ProvideDaoFactory;
import com.brilatix.app.data.amenities.di.AmenitiesModule_Companion_ProvideDataBaseFactory;
import com.brilatix.app.data.amenities.repositories.AmenitiesRepositoryImpl;
import com.brilatix.app.data.amenities.repositories.AmenitiesRepositoryImpl_Factory;
import com.brilatix.app.data.amenities.services.AmenitiesApiService;
import com.brilatix.app.data.auth.di.AuthModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.auth.di.AuthModule_Companion_ProvideSharedPreferencesFactory;
import com.brilatix.app.data.auth.repositories.AuthRepositoryImpl;
import com.brilatix.app.data.auth.repositories.AuthRepositoryImpl_Factory;
import com.brilatix.app.data.auth.services.AuthApiService;
import com.brilatix.app.data.buildings.database.BuildingsDatabase;
import com.brilatix.app.data.buildings.database.dao.BuildingDao;
import com.brilatix.app.data.buildings.di.BuildingsModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.buildings.di.BuildingsModule_Companion_ProvideBuildingsDaoFactory;
import com.brilatix.app.data.buildings.di.BuildingsModule_Companion_ProvideBuildingsDataBaseFactory;
import com.brilatix.app.data.buildings.repositories.BuildingsPublicRepositoryImpl;
import com.brilatix.app.data.buildings.repositories.BuildingsPublicRepositoryImpl_Factory;
import com.brilatix.app.data.buildings.services.BuildingsPublicApiService;
import com.brilatix.app.data.communityforum.di.CommunityForumModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.communityforum.repositories.CommunityForumRepositoryImpl;
import com.brilatix.app.data.communityforum.repositories.CommunityForumRepositoryImpl_Factory;
import com.brilatix.app.data.communityforum.services.CommunityForumApiService;
import com.brilatix.app.data.companies.di.CompaniesModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.companies.repositories.CompaniesRepositoryImpl;
import com.brilatix.app.data.companies.repositories.CompaniesRepositoryImpl_Factory;
import com.brilatix.app.data.companies.services.CompaniesApiService;
import com.brilatix.app.data.farms.di.FarmsModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.farms.repositories.FarmsRepositoryImpl;
import com.brilatix.app.data.farms.repositories.FarmsRepositoryImpl_Factory;
import com.brilatix.app.data.farms.services.FarmsApiService;
import com.brilatix.app.data.forgotpassword.di.ForgotPasswordModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.forgotpassword.repositories.ForgotPasswordRepositoryImpl;
import com.brilatix.app.data.forgotpassword.repositories.ForgotPasswordRepositoryImpl_Factory;
import com.brilatix.app.data.forgotpassword.services.ForgotPasswordApiService;
import com.brilatix.app.data.homecontent.database.HomeScreenContentDatabase;
import com.brilatix.app.data.homecontent.database.dao.EventsDao;
import com.brilatix.app.data.homecontent.database.dao.HomeScreenContentDao;
import com.brilatix.app.data.homecontent.database.dao.OffersDao;
import com.brilatix.app.data.homecontent.database.dao.PostsDao;
import com.brilatix.app.data.homecontent.database.dao.PromotedArticlesDao;
import com.brilatix.app.data.homecontent.di.HomeScreenContentModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.homecontent.di.HomeScreenContentModule_Companion_ProvideDataBaseFactory;
import com.brilatix.app.data.homecontent.di.HomeScreenContentModule_Companion_ProvideEventsDaoFactory;
import com.brilatix.app.data.homecontent.di.HomeScreenContentModule_Companion_ProvideHomeContentDaoFactory;
import com.brilatix.app.data.homecontent.di.HomeScreenContentModule_Companion_ProvideOffersDaoFactory;
import com.brilatix.app.data.homecontent.di.HomeScreenContentModule_Companion_ProvidePostsDaoFactory;
import com.brilatix.app.data.homecontent.di.HomeScreenContentModule_Companion_ProvidePromotedArticlesDaoFactory;
import com.brilatix.app.data.homecontent.repositories.EventsRepositoryImpl;
import com.brilatix.app.data.homecontent.repositories.EventsRepositoryImpl_Factory;
import com.brilatix.app.data.homecontent.repositories.HomeScreenContentRepositoryImpl;
import com.brilatix.app.data.homecontent.repositories.HomeScreenContentRepositoryImpl_Factory;
import com.brilatix.app.data.homecontent.repositories.OffersRepositoryImpl;
import com.brilatix.app.data.homecontent.repositories.OffersRepositoryImpl_Factory;
import com.brilatix.app.data.homecontent.repositories.PostsRepositoryImpl;
import com.brilatix.app.data.homecontent.repositories.PostsRepositoryImpl_Factory;
import com.brilatix.app.data.homecontent.repositories.PromotedArticleRepositoryImpl;
import com.brilatix.app.data.homecontent.repositories.PromotedArticleRepositoryImpl_Factory;
import com.brilatix.app.data.homecontent.services.HomeScreenContentApiService;
import com.brilatix.app.data.localization.database.LocalizationDatabase;
import com.brilatix.app.data.localization.database.dao.LocalizationDao;
import com.brilatix.app.data.localization.di.LocalizationModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.localization.di.LocalizationModule_Companion_ProvideDaoFactory;
import com.brilatix.app.data.localization.di.LocalizationModule_Companion_ProvideDataBaseFactory;
import com.brilatix.app.data.localization.provider.LocalizedStringsProviderImpl;
import com.brilatix.app.data.localization.provider.LocalizedStringsProviderImpl_Factory;
import com.brilatix.app.data.localization.repositories.LocalizationRepositoryImpl;
import com.brilatix.app.data.localization.repositories.LocalizationRepositoryImpl_Factory;
import com.brilatix.app.data.localization.services.LocalizationApiService;
import com.brilatix.app.data.macmanager.di.MACModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.macmanager.repositories.MACRepositoryImpl;
import com.brilatix.app.data.macmanager.repositories.MACRepositoryImpl_Factory;
import com.brilatix.app.data.macmanager.services.MACApiService;
import com.brilatix.app.data.mobileaccess.services.MobileAccessApiService;
import com.brilatix.app.data.notifications.database.NotificationsDatabase;
import com.brilatix.app.data.notifications.database.dao.NotificationDao;
import com.brilatix.app.data.notifications.di.NotificationModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.notifications.di.NotificationModule_Companion_ProvideDaoFactory;
import com.brilatix.app.data.notifications.di.NotificationModule_Companion_ProvideDataBaseFactory;
import com.brilatix.app.data.notifications.repositories.NotificationsRepositoryImpl;
import com.brilatix.app.data.notifications.repositories.NotificationsRepositoryImpl_Factory;
import com.brilatix.app.data.notifications.services.NotificationsApiService;
import com.brilatix.app.data.officecapacity.di.OfficeCapacityModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.officecapacity.repositories.OfficeCapacityRepositoryImpl;
import com.brilatix.app.data.officecapacity.repositories.OfficeCapacityRepositoryImpl_Factory;
import com.brilatix.app.data.officecapacity.services.OfficeCapacityApiService;
import com.brilatix.app.data.opensourcelicenses.repositories.OpenSourceLicensesRepositoryImpl;
import com.brilatix.app.data.opensourcelicenses.repositories.OpenSourceLicensesRepositoryImpl_Factory;
import com.brilatix.app.data.payments.database.PaymentDatabase;
import com.brilatix.app.data.payments.database.dao.PaymentDao;
import com.brilatix.app.data.payments.di.PaymentsModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.payments.di.PaymentsModule_Companion_ProvideDaoFactory;
import com.brilatix.app.data.payments.di.PaymentsModule_Companion_ProvideDataBaseFactory;
import com.brilatix.app.data.payments.repositories.PaymentsRepositoryImpl;
import com.brilatix.app.data.payments.repositories.PaymentsRepositoryImpl_Factory;
import com.brilatix.app.data.payments.services.PaymentsApiService;
import com.brilatix.app.data.preferences.database.PreferencesDatabase;
import com.brilatix.app.data.preferences.database.dao.PreferencesDao;
import com.brilatix.app.data.preferences.di.PreferencesModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.preferences.di.PreferencesModule_Companion_ProvideDaoFactory;
import com.brilatix.app.data.preferences.di.PreferencesModule_Companion_ProvideDataBaseFactory;
import com.brilatix.app.data.preferences.repositories.PreferencesRepositoryImpl;
import com.brilatix.app.data.preferences.repositories.PreferencesRepositoryImpl_Factory;
import com.brilatix.app.data.preferences.services.PreferencesApiService;
import com.brilatix.app.data.rkstorage.database.RKStorageDatabase;
import com.brilatix.app.data.rkstorage.database.dao.RKStorageDao;
import com.brilatix.app.data.rkstorage.di.RKStorageModule_Companion_ProvideDaoFactory;
import com.brilatix.app.data.rkstorage.di.RKStorageModule_Companion_ProvideDataBaseFactory;
import com.brilatix.app.data.rkstorage.repositories.RKStorageRepositoryImpl;
import com.brilatix.app.data.rkstorage.repositories.RKStorageRepositoryImpl_Factory;
import com.brilatix.app.data.shuttle.di.ShuttleModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.shuttle.repositories.ShuttleRepositoryImpl;
import com.brilatix.app.data.shuttle.repositories.ShuttleRepositoryImpl_Factory;
import com.brilatix.app.data.shuttle.services.ShuttleApiService;
import com.brilatix.app.data.sso.di.SsoModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.sso.repositories.SsoRepositoryImpl;
import com.brilatix.app.data.sso.repositories.SsoRepositoryImpl_Factory;
import com.brilatix.app.data.sso.services.SsoApiService;
import com.brilatix.app.data.theme.database.ThemeDatabase;
import com.brilatix.app.data.theme.database.dao.ThemeDao;
import com.brilatix.app.data.theme.di.ThemeModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.theme.di.ThemeModule_Companion_ProvideDaoFactory;
import com.brilatix.app.data.theme.di.ThemeModule_Companion_ProvideDataBaseFactory;
import com.brilatix.app.data.theme.repositories.ThemeRepositoryImpl;
import com.brilatix.app.data.theme.repositories.ThemeRepositoryImpl_Factory;
import com.brilatix.app.data.theme.services.ThemeApiService;
import com.brilatix.app.data.track.di.TrackModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.track.repositories.TrackRepositoryImpl;
import com.brilatix.app.data.track.repositories.TrackRepositoryImpl_Factory;
import com.brilatix.app.data.track.services.TrackApiService;
import com.brilatix.app.data.traits.database.TraitDatabase;
import com.brilatix.app.data.traits.database.dao.TraitDao;
import com.brilatix.app.data.traits.di.TraitsModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.traits.di.TraitsModule_Companion_ProvideDaoFactory;
import com.brilatix.app.data.traits.di.TraitsModule_Companion_ProvideDataBaseFactory;
import com.brilatix.app.data.traits.repositories.TraitsRepositoryImpl;
import com.brilatix.app.data.traits.repositories.TraitsRepositoryImpl_Factory;
import com.brilatix.app.data.traits.services.TraitsApiService;
import com.brilatix.app.data.updateblocker.di.UpdateBlockerModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.updateblocker.repositories.UpdateBlockerRepositoryImpl;
import com.brilatix.app.data.updateblocker.repositories.UpdateBlockerRepositoryImpl_Factory;
import com.brilatix.app.data.updateblocker.services.UpdateBlockerApiService;
import com.brilatix.app.data.userinfo.database.UserInfoDatabase;
import com.brilatix.app.data.userinfo.database.dao.UserInfoDao;
import com.brilatix.app.data.userinfo.di.UserInfoModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.userinfo.di.UserInfoModule_Companion_ProvideDaoFactory;
import com.brilatix.app.data.userinfo.di.UserInfoModule_Companion_ProvideDataBaseFactory;
import com.brilatix.app.data.userinfo.repositories.UserInfoRepositoryImpl;
import com.brilatix.app.data.userinfo.repositories.UserInfoRepositoryImpl_Factory;
import com.brilatix.app.data.userinfo.services.UserInfoApiService;
import com.brilatix.app.data.verify.di.VerifyModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.verify.repositories.VerifyRepositoryImpl;
import com.brilatix.app.data.verify.repositories.VerifyRepositoryImpl_Factory;
import com.brilatix.app.data.verify.services.VerifyApiService;
import com.brilatix.app.data.wallet.database.WalletDatabase;
import com.brilatix.app.data.wallet.database.dao.WalletDao;
import com.brilatix.app.data.wallet.di.WalletModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.wallet.di.WalletModule_Companion_ProvideDaoFactory;
import com.brilatix.app.data.wallet.di.WalletModule_Companion_ProvideDataBaseFactory;
import com.brilatix.app.data.wallet.repositories.WalletRepositoryImpl;
import com.brilatix.app.data.wallet.repositories.WalletRepositoryImpl_Factory;
import com.brilatix.app.data.wallet.services.WalletApiService;
import com.brilatix.app.data.webidentity.di.WebIdentityModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.webidentity.repositories.WebIdentityRepositoryImpl;
import com.brilatix.app.data.webidentity.repositories.WebIdentityRepositoryImpl_Factory;
import com.brilatix.app.data.webidentity.services.WebIdentityApiService;
import com.brilatix.app.data.whitelabelbaseurl.di.WhitelabelBaseUrlModule_Companion_ProvideApiServiceFactory;
import com.brilatix.app.data.whitelabelbaseurl.repositories.WhitelabelBaseUrlRepositoryImpl;
import com.brilatix.app.data.whitelabelbaseurl.repositories.WhitelabelBaseUrlRepositoryImpl_Factory;
import com.brilatix.app.data.whitelabelbaseurl.services.WhitelabelBaseUrlApiService;
import com.brilatix.app.di.info.ContactUsFlowListenerImpl;
import com.brilatix.app.di.info.DefaultBuildingProviderImpl;
import com.brilatix.app.di.info.DefaultBuildingUuidInfoProviderImpl;
import com.brilatix.app.di.info.DefaultModuleCustomizationsProviderImpl;
import com.brilatix.app.di.info.EmbraceEventsListenerImpl_Factory;
import com.brilatix.app.di.info.LivesafeKeysProviderImpl;
import com.brilatix.app.di.info.MiniAppProxyInfoProviderImpl;
import com.brilatix.app.di.info.MiniAppProxyInfoProviderImpl_Factory;
import com.brilatix.app.di.info.MiniAppProxyOfficeApiServiceInfoProviderImpl;
import com.brilatix.app.di.info.MiniAppProxyOfficeApiServiceInfoProviderImpl_Factory;
import com.brilatix.app.di.info.MiniAppWebIdentifyProviderImpl;
import com.brilatix.app.di.info.MiniAppWebIdentifyProviderImpl_Factory;
import com.brilatix.app.di.info.MobileAccessApiServiceInfoProviderImpl;
import com.brilatix.app.di.info.MobileAccessApiServiceInfoProviderImpl_Factory;
import com.brilatix.app.di.info.OrderAheadApiServiceInfoProviderImpl;
import com.brilatix.app.di.info.OrderAheadApiServiceInfoProviderImpl_Factory;
import com.brilatix.app.di.info.OrganizationApiServiceInfoProviderImpl;
import com.brilatix.app.di.info.OrganizationApiServiceInfoProviderImpl_Factory;
import com.brilatix.app.di.info.UserUuidInfoProviderImpl;
import com.brilatix.app.interceptors.AuthHeaderInterceptor;
import com.brilatix.app.interceptors.BaseUrlInterceptor;
import com.brilatix.app.interceptors.ContentTypeAudienceHeaderInterceptor;
import com.brilatix.app.interceptors.HqoBuildingHeaderInterceptor;
import com.brilatix.app.interceptors.HqoUniversalHeaderInterceptor;
import com.brilatix.app.interceptors.LanguageParameterInterceptor;
import com.brilatix.bridge.miniappwebsdk.MiniAppWebSDK;
import com.brilatix.bridge.miniappwebsdk.MiniAppWebSDKImpl;
import com.brilatix.core.di.DefaultModuleCustomizationsProvider;
import com.brilatix.core.di.EmbraceEventsListener;
import com.brilatix.core.di.TrackEventListener;
import com.brilatix.core.modules.appboylistener.AppboyListener;
import com.brilatix.core.modules.forcedarklylistener.ForceDarklyListener;
import com.brilatix.core.modules.pendolistener.PendoListener;
import com.brilatix.core.modules.primarycolorprovider.PrimaryColorProvider;
import com.brilatix.core.modules.view.fragments.BaseFragment_MembersInjector;
import com.brilatix.core.services.ColorsProvider;
import com.brilatix.core.services.FontsProvider;
import com.brilatix.core.services.GecinaIconsProvider;
import com.brilatix.core.services.LocalizedStringsProvider;
import com.brilatix.livesafe.data.organizations.di.OrganizationModule_Companion_ProvideApiServiceFactory;
import com.brilatix.livesafe.data.organizations.repositories.OrganizationRepositoryImpl;
import com.brilatix.livesafe.data.organizations.repositories.OrganizationRepositoryImpl_Factory;
import com.brilatix.livesafe.data.organizations.services.OrganizationApiService;
import com.brilatix.livesafe.modules.action.di.TakeActionComponent;
import com.brilatix.livesafe.modules.action.presenter.TakeActionPresenter;
import com.brilatix.livesafe.modules.action.router.TakeActionRouter;
import com.brilatix.livesafe.modules.action.view.TakeActionFragment;
import com.brilatix.livesafe.modules.emergencyoptions.di.EmergencyOptionsComponent;
import com.brilatix.livesafe.modules.emergencyoptions.presenter.EmergencyOptionsPresenter;
import com.brilatix.livesafe.modules.emergencyoptions.view.EmergencyOptionsFragment;
import com.brilatix.livesafe.modules.parent.di.LivesafeParentComponent;
import com.brilatix.livesafe.modules.parent.presenter.LivesafeParentPresenter;
import com.brilatix.livesafe.modules.parent.router.LivesafeParentRouter;
import com.brilatix.livesafe.modules.parent.view.LivesafeParentFragment;
import com.brilatix.livesafe.modules.reportincident.di.ReportIncidentComponent;
import com.brilatix.livesafe.modules.reportincident.presenter.ReportIncidentPresenter;
import com.brilatix.livesafe.modules.reportincident.router.ReportIncidentRouter;
import com.brilatix.livesafe.modules.reportincident.view.ReportIncidentFragment;
import com.brilatix.livesafe.modules.reports.di.ReportsComponent;
import com.brilatix.livesafe.modules.reports.presenter.ReportsPresenter;
import com.brilatix.livesafe.modules.reports.router.ReportsRouter;
import com.brilatix.livesafe.modules.reports.view.ReportsFragment;
import com.brilatix.livesafe.services.OrganizationRepository;
import com.brilatix.macmanager.data.MACInterface;
import com.brilatix.miniappsdk.MiniAppProxyManager;
import com.brilatix.miniappsdk.OfficeRequirementsProxyManager;
import com.brilatix.miniappsdk.data.api.MiniAppProxyManagerImpl;
import com.brilatix.miniappsdk.data.api.MiniAppProxyManagerImpl_Factory;
import com.brilatix.miniappsdk.data.api.OfficeRequirementsProxyManagerImpl;
import com.brilatix.miniappsdk.data.api.OfficeRequirementsProxyManagerImpl_Factory;
import com.brilatix.miniappsdk.data.repositories.OfficeRequestsRepositoryImpl;
import com.brilatix.miniappsdk.data.repositories.OfficeRequestsRepositoryImpl_Factory;
import com.brilatix.miniappsdk.di.MiniAppProxyModule_Companion_ProvideApiServiceFactory;
import com.brilatix.miniappsdk.modules.officerequirements.di.OfficeRequirementsModule_Companion_ProvideApiServiceFactory;
import com.brilatix.miniappsdk.repository.MiniAppProxyRepository;
import com.brilatix.miniappsdk.repository.MiniAppProxyRepositoryImpl;
import com.brilatix.miniappsdk.repository.MiniAppProxyRepositoryImpl_Factory;
import com.brilatix.miniappsdk.services.MiniAppProxyService;
import com.brilatix.miniappsdk.services.OfficeProxyApiService;
import com.brilatix.miniappsdk.services.OfficeRequestsRepository;
import com.brilatix.mobileaccess.data.macmanager.manager.MACManager;
import com.brilatix.mobileaccess.data.macmanager.stid.StidModule_Companion_ProvideApiServiceFactory;
import com.brilatix.mobileaccess.data.mobileaccess.di.MobileAccessModule_Companion_ProvideApiServiceFactory;
import com.brilatix.mobileaccess.data.mobileaccess.repositories.MobileAccessRepositoryImpl;
import com.brilatix.mobileaccess.data.proxysdkmanager.ProxySdkManager;
import com.brilatix.mobileaccess.modules._switch.di.MobileAccessSwitchComponent;
import com.brilatix.mobileaccess.modules._switch.presenter.MobileAccessSwitchPresenter;
import com.brilatix.mobileaccess.modules._switch.view.MobileAccessSwitchFragment;
import com.brilatix.mobileaccess.modules.bottomsheetdialog.di.DialogBottomSheetComponent;
import com.brilatix.mobileaccess.modules.bottomsheetdialog.view.ConfirmationBottomSheetDialog;
import com.brilatix.mobileaccess.modules.bottomsheetdialog.view.ConfirmationBottomSheetDialog_MembersInjector;
import com.brilatix.mobileaccess.modules.card.di.CardComponent;
import com.brilatix.mobileaccess.modules.card.presenter.CardPresenter;
import com.brilatix.mobileaccess.modules.card.view.CardFragment;
import com.brilatix.mobileaccess.modules.dallanex.card.di.DallanexCardComponent;
import com.brilatix.mobileaccess.modules.dallanex.card.presener.DallanexCardPresenter;
import com.brilatix.mobileaccess.modules.dallanex.card.view.DallanexCardFragment;
import com.brilatix.mobileaccess.modules.dallanex.pin.di.DallanexPinComponent;
import com.brilatix.mobileaccess.modules.dallanex.pin.presenter.DallanexPinPresenter;
import com.brilatix.mobileaccess.modules.dallanex.pin.view.DallanexPinFragment;
import com.brilatix.mobileaccess.modules.dallanex.register.di.DallanexRegisterComponent;
import com.brilatix.mobileaccess.modules.dallanex.register.presenter.DallanexRegisterPresenter;
import com.brilatix.mobileaccess.modules.dallanex.register.view.DallanexRegisterFragment;
import com.brilatix.mobileaccess.modules.parent.di.MobileAccessParentComponent;
import com.brilatix.mobileaccess.modules.parent.presenter.MobileAccessParentPresenter;
import com.brilatix.mobileaccess.modules.parent.view.MobileAccessParentFragment;
import com.brilatix.mobileaccess.modules.proxy.di.ProxyMobileAccessComponent;
import com.brilatix.mobileaccess.modules.proxy.presenter.ProxyMobileAccessPresenter;
import com.brilatix.mobileaccess.modules.proxy.view.ProxyMobileAccessFragment;
import com.brilatix.mobileaccess.modules.requestaccess.di.RequestAccessComponent;
import com.brilatix.mobileaccess.modules.requestaccess.presenter.RequestAccessPresenter;
import com.brilatix.mobileaccess.modules.requestaccess.view.RequestAccessFragment;
import com.brilatix.mobileaccess.services.MobileAccessRepository;
import com.brilatix.modules.appboylistenter.AppboyListenerImpl_Factory;
import com.brilatix.modules.forcedarklylistener.ForceDarklyListenerImpl_Factory;
import com.brilatix.modules.pendolistener.PendoListenerImpl_Factory;
import com.brilatix.modules.primarycolorprovider.PrimaryColorProviderImpl_Factory;
import com.brilatix.notifications.CloudMessagingService;
import com.brilatix.notifications.CloudMessagingService_MembersInjector;
import com.brilatix.orderahead.data.di.OrderAheadModule_Companion_ProvideApiServiceFactory;
import com.brilatix.orderahead.data.repositories.OrderAheadRepositoryImpl;
import com.brilatix.orderahead.data.services.OrderAheadApiService;
import com.brilatix.orderahead.modules.addaddressdelivery.di.AddAddressDeliveryComponent;
import com.brilatix.orderahead.modules.addaddressdelivery.presenter.AddAddressDeliveryPresenter;
import com.brilatix.orderahead.modules.addaddressdelivery.router.AddAddressDeliveryRouter;
import com.brilatix.orderahead.modules.addaddressdelivery.view.AddAddressDeliveryFragment;
import com.brilatix.orderahead.modules.countrypicker.di.CountryPickerComponent;
import com.brilatix.orderahead.modules.countrypicker.presenter.CountryPickerPresenter;
import com.brilatix.orderahead.modules.countrypicker.view.CountryPickerBottomSheet;
import com.brilatix.orderahead.modules.countrypicker.view.CountryPickerBottomSheet_MembersInjector;
import com.brilatix.orderahead.modules.delivery.di.DeliveryComponent;
import com.brilatix.orderahead.modules.delivery.presenter.DeliveryPresenter;
import com.brilatix.orderahead.modules.delivery.router.DeliveryRouter;
import com.brilatix.orderahead.modules.delivery.view.DeliveryFragment;
import com.brilatix.orderahead.modules.deliverydetails.di.DeliveryDetailsComponent;
import com.brilatix.orderahead.modules.deliverydetails.presenter.DeliveryDetailsPresenter;
import com.brilatix.orderahead.modules.deliverydetails.router.DeliveryDetailsRouter;
import com.brilatix.orderahead.modules.deliverydetails.view.DeliveryDetailsFragment;
import com.brilatix.orderahead.modules.mainmenu.di.MainMenuComponent;
import com.brilatix.orderahead.modules.mainmenu.presenter.MainMenuPresenter;
import com.brilatix.orderahead.modules.mainmenu.router.MainMenuRouter;
import com.brilatix.orderahead.modules.mainmenu.view.MainMenuFragment;
import com.brilatix.orderahead.modules.menu.di.MenuComponent;
import com.brilatix.orderahead.modules.menu.presenter.MenuPresenter;
import com.brilatix.orderahead.modules.menu.router.MenuRouter;
import com.brilatix.orderahead.modules.menu.view.MenuFragment;
import com.brilatix.orderahead.modules.menuitem.di.MenuItemComponent;
import com.brilatix.orderahead.modules.menuitem.presenter.MenuItemPresenter;
import com.brilatix.orderahead.modules.menuitem.router.MenuItemRouter;
import com.brilatix.orderahead.modules.menuitem.view.MenuItemFragment;
import com.brilatix.orderahead.modules.parent.di.OrderAheadParentComponent;
import com.brilatix.orderahead.modules.parent.presenter.OrderAheadParentPresenter;
import com.brilatix.orderahead.modules.parent.router.OrderAheadParentRouter;
import com.brilatix.orderahead.modules.parent.view.OrderAheadParentFragment;
import com.brilatix.orderahead.modules.pickup.di.PickUpComponent;
import com.brilatix.orderahead.modules.pickup.presenter.PickUpPresenter;
import com.brilatix.orderahead.modules.pickup.router.PickUpRouter;
import com.brilatix.orderahead.modules.pickup.view.PickUpFragment;
import com.brilatix.services.AmenitiesRepository;
import com.brilatix.services.AuthRepository;
import com.brilatix.services.BuildingsPublicRepository;
import com.brilatix.services.CommunityForumRepository;
import com.brilatix.services.CompaniesRepository;
import com.brilatix.services.EventsRepository;
import com.brilatix.services.FarmsRepository;
import com.brilatix.services.ForgotPasswordRepository;
import com.brilatix.services.HomeScreenContentRepository;
import com.brilatix.services.LocalizationRepository;
import com.brilatix.services.MACRepository;
import com.brilatix.services.NotificationsRepository;
import com.brilatix.services.OffersRepository;
import com.brilatix.services.OfficeCapacityRepository;
import com.brilatix.services.OpenSourceLicensesRepository;
import com.brilatix.services.PaymentsRepository;
import com.brilatix.services.PostsRepository;
import com.brilatix.services.PreferencesRepository;
import com.brilatix.services.PromotedArticleRepository;
import com.brilatix.services.RKStorageRepository;
import com.brilatix.services.ShuttleRepository;
import com.brilatix.services.SsoRepository;
import com.brilatix.services.ThemeRepository;
import com.brilatix.services.TrackRepository;
import com.brilatix.services.TraitsRepository;
import com.brilatix.services.UpdateBlockerRepository;
import com.brilatix.services.UserInfoRepository;
import com.brilatix.services.VerifyRepository;
import com.brilatix.services.WalletRepository;
import com.brilatix.services.WebIdentityRepository;
import com.brilatix.services.WhitelabelBaseUrlRepository;
import com.brilatix.utils.colorsprovider.ColorsProviderImpl;
import com.brilatix.utils.colorsprovider.ColorsProviderImpl_Factory;
import com.brilatix.utils.fontprovider.FontsProviderImpl;
import com.brilatix.utils.fontprovider.FontsProviderImpl_Factory;
import com.brilatix.utils.gecinaiconsprovider.GecinaIconsProviderImpl;
import com.brilatix.utils.tokenprovider.TokenProvider;
import com.brilatix.utils.tokenprovider.TokenProviderImpl;
import com.brilatix.utils.tokenprovider.TokenProviderImpl_Factory;
import com.dallanex.kastlecontroller.DallanexInterface;
import com.dallanex.kastlecontroller.DallanexSdk;
import com.ixtarex.stidcontroller.StidApiServiceInfoProviderImpl;
import com.ixtarex.stidcontroller.StidApiServiceInfoProviderImpl_Factory;
import com.ixtarex.stidcontroller.repositories.StidRepositoryImpl;
import com.ixtarex.stidcontroller.services.StidApiService;
import com.ixtarex.stidcontroller.services.StidRepository;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * One interceptor instance, built from the cached token provider. Most API service factories
   * below take it. The auth, forgot-password, notifications, preferences, localization and
   * whitelabel services are created without it.
   */
  private Provider<AuthHeaderInterceptor> provideAuthHeaderInterceptorProvider;

  /**
   * Takes no dependencies. The home screen content service is the only service in this class whose
   * interceptor list includes it.
   */
  private Provider<ContentTypeAudienceHeaderInterceptor> provideContentTypeAudienceHeaderInterceptorProvider;

  /**
   * Built from the application, SharedPreferences, the user-info DAO and the buildings DAO. Those
   * DAO providers are therefore assigned ahead of it in initialize. Nearly every API service
   * factory receives this one instance.
   */
  private Provider<HqoUniversalHeaderInterceptor> provideHqoUniversalHeaderInterceptorProvider;

  /**
   * Built from SharedPreferences alone. It is the last interceptor argument for most services, but
   * the localization, whitelabel and info-provider-based services never receive it.
   */
  private Provider<LanguageParameterInterceptor> provideLanguageParameterInterceptorProvider;

  /**
   * A single cached service backs all five home-content repositories (home screen, posts, events,
   * offers and promoted articles), so those repositories hold the same service object.
   */
  private Provider<HomeScreenContentApiService> provideHomeScreenContentApiServiceProvider;

  /**
   * One database provider feeds five DAO providers. The database is created on the first get() of
   * any of those DAOs and then reused by the other four.
   */
  private Provider<HomeScreenContentDatabase> provideHomeScreenContentDataBaseProvider;

  private Provider<HomeScreenContentDao> provideHomeContentDaoProvider;

  /**
   * Each *RepositoryImplProvider field holds an unscoped factory that constructs a new
   * implementation on every get(). Only the matching bind* field, which wraps that factory in
   * DoubleCheck, is used by accessors, so callers see one instance per component.
   */
  private Provider<HomeScreenContentRepositoryImpl> homeScreenContentRepositoryImplProvider;

  /**
   * Returned by homeScreenContentRepository(). The first call builds the repository, and with it
   * the API service, the database and the DAO if none of them exist yet; later calls return the
   * cached object.
   */
  private Provider<HomeScreenContentRepository> bindHomeScreenContentRepositoryProvider;

  private Provider<PostsDao> providePostsDaoProvider;

  private Provider<PostsRepositoryImpl> postsRepositoryImplProvider;

  private Provider<PostsRepository> bindPostsRepositoryProvider;

  private Provider<EventsDao> provideEventsDaoProvider;

  private Provider<EventsRepositoryImpl> eventsRepositoryImplProvider;

  private Provider<EventsRepository> bindEventsRepositoryProvider;

  private Provider<OffersDao> provideOffersDaoProvider;

  private Provider<OffersRepositoryImpl> offersRepositoryImplProvider;

  private Provider<OffersRepository> bindOffersRepositoryProvider;

  private Provider<PromotedArticlesDao> providePromotedArticlesDaoProvider;

  private Provider<PromotedArticleRepositoryImpl> promotedArticleRepositoryImplProvider;

  private Provider<PromotedArticleRepository> bindPromotedArticleRepositoryProvider;

  private Provider<UserInfoApiService> provideUserInfoApiServiceProvider;

  /**
   * This DAO has many readers: the universal and building header interceptors, and the user-info,
   * auth, payments and buildings-public repositories. It also backs the user-uuid helper through
   * its repository.
   */
  private Provider<UserInfoDao> provideUserInfoDaoProvider;

  private Provider<UserInfoDatabase> provideUserInfoDataBaseProvider;

  private Provider<UserInfoRepositoryImpl> userInfoRepositoryImplProvider;

  /**
   * This cached repository is injected into the cloud messaging service, and it feeds the mini-app
   * proxy info provider, the web identify provider and userUuidInfoProviderImpl().
   */
  private Provider<UserInfoRepository> bindUserInfoRepositoryProvider;

  private Provider<TraitsApiService> provideTraitsApiServiceProvider;

  private Provider<TraitDao> provideTraitDaoProvider;

  private Provider<TraitDatabase> provideTraitDataBaseProvider;

  private Provider<TraitsRepositoryImpl> traitsRepositoryImplProvider;

  private Provider<TraitsRepository> bindTraitsRepositoryProvider;

  private Provider<CompaniesApiService> provideCompaniesApiServiceProvider;

  private Provider<CompaniesRepositoryImpl> companiesRepositoryImplProvider;

  private Provider<CompaniesRepository> bindCompaniesRepositoryProvider;

  private Provider<FarmsApiService> provideFarmsApiServiceProvider;

  private Provider<FarmsRepositoryImpl> farmsRepositoryImplProvider;

  private Provider<FarmsRepository> bindFarmsRepositoryProvider;

  private Provider<AmenitiesApiService> provideAmenitiesApiServiceProvider;

  private Provider<AmenityDao> provideAmenityDaoProvider;

  private Provider<AmenitiesDatabase> provideAmenitiesDataBaseProvider;

  private Provider<AmenitiesRepositoryImpl> amenitiesRepositoryImplProvider;

  private Provider<AmenitiesRepository> bindAmenitiesRepositoryProvider;

  /**
   * Unlike most service fields, this one has no DoubleCheck wrapper, so each get() goes back to
   * the module factory. Its only consumer here is the auth repository factory, which is itself
   * behind DoubleCheck.
   */
  private Provider<AuthApiService> provideAuthApiServiceProvider;

  /**
   * Read by the universal header interceptor, the building header interceptor, the auth repository
   * and the buildings public repository. All of them share the one DAO and its database.
   */
  private Provider<BuildingDao> provideBuildingsDaoProvider;

  private Provider<BuildingsDatabase> provideBuildingsDataBaseProvider;

  /**
   * The notification, payment, preferences, theme, wallet and RKStorage DAO/database pairs from
   * here down are all passed to the auth repository. The auth repository also gets the user-info
   * and buildings DAOs.
   */
  private Provider<NotificationDao> provideNotificationDaoProvider;

  private Provider<NotificationsDatabase> provideNotificationsDataBaseProvider;

  private Provider<PaymentDao> providePaymentDaoProvider;

  private Provider<PaymentDatabase> providePaymentDataBaseProvider;

  private Provider<PreferencesDao> providePreferencesDaoProvider;

  private Provider<PreferencesDatabase> providePreferencesDataBaseProvider;

  private Provider<ThemeDao> provideThemeDaoProvider;

  private Provider<ThemeDatabase> provideThemeDataBaseProvider;

  private Provider<WalletDao> provideWalletDaoProvider;

  private Provider<WalletDatabase> provideWalletDataBaseProvider;

  private Provider<RKStorageDao> provideRKStorageDaoProvider;

  private Provider<RKStorageDatabase> provideRKStorageDataBaseProvider;

  /**
   * Unscoped factory needing twelve providers, eight of them DAOs. Building it once forces
   * creation of all eight DAOs and the databases behind them.
   */
  private Provider<AuthRepositoryImpl> authRepositoryImplProvider;

  private Provider<AuthRepository> bindAuthRepositoryProvider;

  /**
   * Not cached, like the auth service. It is reached only through the cached forgot-password
   * repository, so it is built when that repository is first created.
   */
  private Provider<ForgotPasswordApiService> provideForgotPasswordApiServiceProvider;

  private Provider<ForgotPasswordRepositoryImpl> forgotPasswordRepositoryImplProvider;

  private Provider<ForgotPasswordRepository> bindForgotPasswordRepositoryProvider;

  /**
   * Not cached, although, unlike the auth and forgot-password services, it does carry the auth
   * header interceptor. It is consumed only by the cached verify repository.
   */
  private Provider<VerifyApiService> provideVerifyApiServiceProvider;

  private Provider<VerifyRepositoryImpl> verifyRepositoryImplProvider;

  private Provider<VerifyRepository> bindVerifyRepositoryProvider;

  /**
   * Cached service whose interceptor chain has base URL, universal header and language
   * interceptors, but no auth header interceptor.
   */
  private Provider<NotificationsApiService> provideNotificationsApiServiceProvider;

  private Provider<NotificationsRepositoryImpl> notificationsRepositoryImplProvider;

  private Provider<NotificationsRepository> bindNotificationsRepositoryProvider;

  private Provider<PaymentsApiService> providePaymentsApiServiceProvider;

  private Provider<PaymentsRepositoryImpl> paymentsRepositoryImplProvider;

  private Provider<PaymentsRepository> bindPaymentsRepositoryProvider;

  /**
   * Like the notifications service, it gets no auth header interceptor. Its repository also takes
   * the application and the preferences DAO.
   */
  private Provider<PreferencesApiService> providePreferencesApiServiceProvider;

  private Provider<PreferencesRepositoryImpl> preferencesRepositoryImplProvider;

  private Provider<PreferencesRepository> bindPreferencesRepositoryProvider;

  private Provider<BuildingsPublicApiService> provideBuildingsPublicApiServiceProvider;

  private Provider<BuildingsPublicRepositoryImpl> buildingsPublicRepositoryImplProvider;

  private Provider<BuildingsPublicRepository> bindBuildingsPublicRepositoryProvider;

  private Provider<ThemeApiService> provideThemeApiServiceProvider;

  private Provider<ThemeRepositoryImpl> themeRepositoryImplProvider;

  private Provider<ThemeRepository> bindThemeRepositoryProvider;

  /**
   * Built from the application alone, with no interceptors. The localization repository and,
   * through it, the localized strings provider sit on top of it.
   */
  private Provider<LocalizationApiService> provideLocalizationApiServiceProvider;

  private Provider<LocalizationDao> provideLocalizationDaoProvider;

  private Provider<LocalizationDatabase> provideLocalizationDataBaseProvider;

  private Provider<LocalizationRepositoryImpl> localizationRepositoryImplProvider;

  private Provider<LocalizationRepository> bindLocalizationRepositoryProvider;

  private Provider<LocalizedStringsProviderImpl> localizedStringsProviderImplProvider;

  /**
   * The single localized strings provider. Almost every presenter built by the subcomponents takes
   * it, so the strings it serves are shared across screens.
   */
  private Provider<LocalizedStringsProvider> bindLocalizedStringsProvider;

  /**
   * Declared here but assigned only in initialize2, after the proxy repository, info provider and
   * web identify provider it depends on. Anything reading it before initialize2 finishes would
   * find null.
   */
  private Provider<MiniAppProxyManager> bindProxyManagerProvider;

  private Provider<MiniAppProxyManagerImpl> miniAppProxyManagerImplProvider;

  private Provider<MiniAppProxyService> provideMiniAppProxyServiceProvider;

  private Provider<MiniAppProxyRepositoryImpl> miniAppProxyRepositoryImplProvider;

  /**
   * Unscoped, so each get() builds a new info provider. The proxy service factory and the proxy
   * manager factory both read it, and since both of those are cached, each holds the instance it
   * received when first built.
   */
  private Provider<MiniAppProxyInfoProviderImpl> miniAppProxyInfoProviderImplProvider;

  private Provider<MiniAppProxyRepository> bindMiniAppProxyRepositoryProvider;

  private Provider<WebIdentityApiService> provideWebIdentityApiServiceProvider;

  private Provider<WebIdentityRepositoryImpl> webIdentityRepositoryImplProvider;

  private Provider<WebIdentityRepository> bindWebIdentityRepositoryProvider;

  /**
   * Unscoped and read only by the mini-app proxy manager factory. It depends on seven providers,
   * including the web identity and companies repositories.
   */
  private Provider<MiniAppWebIdentifyProviderImpl> miniAppWebIdentifyProviderImplProvider;

  private Provider<WalletApiService> provideWalletApiServiceProvider;

  private Provider<WalletRepositoryImpl> walletRepositoryImplProvider;

  private Provider<WalletRepository> bindWalletRepositoryProvider;

  private Provider<MACApiService> provideMACApiServiceProvider;

  private Provider<MACRepositoryImpl> mACRepositoryImplProvider;

  private Provider<MACRepository> bindMACRepositoryProvider;

  private Provider<CommunityForumApiService> provideCommunityForumApiServiceProvider;

  private Provider<CommunityForumRepositoryImpl> communityForumRepositoryImplProvider;

  private Provider<CommunityForumRepository> bindCommunityForumRepositoryProvider;

  private Provider<RKStorageRepositoryImpl> rKStorageRepositoryImplProvider;

  private Provider<RKStorageRepository> bindRKStorageRepositoryProvider;

  private Provider<OpenSourceLicensesRepositoryImpl> openSourceLicensesRepositoryImplProvider;

  private Provider<OpenSourceLicensesRepository> bindOpenSourceLicensesRepositoryProvider;

  /**
   * The first cached value built after the application. The interceptors, many repositories, every
   * BaseFragment injection and the application class all read this one SharedPreferences instance.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<WhitelabelBaseUrlApiService> provideWhitelabelBaseUrlApiServiceProvider;

  private Provider<WhitelabelBaseUrlRepositoryImpl> whitelabelBaseUrlRepositoryImplProvider;

  private Provider<WhitelabelBaseUrlRepository> bindWhitelabelBaseUrlRepositoryProvider;

  private Provider<TrackApiService> provideTrackApiServiceProvider;

  private Provider<TrackRepositoryImpl> trackRepositoryImplProvider;

  private Provider<TrackRepository> bindTrackRepositoryProvider;

  private Provider<ColorsProviderImpl> colorsProviderImplProvider;

  private Provider<ColorsProvider> bindColorsProvider;

  /**
   * Not cached. It is read only through the cached office capacity repository, so it is built when
   * that repository is first created.
   */
  private Provider<OfficeCapacityApiService> provideOfficeCapacityApiServiceProvider;

  private Provider<OfficeCapacityRepositoryImpl> officeCapacityRepositoryImplProvider;

  private Provider<OfficeCapacityRepository> bindOfficeCapacityRepositoryProvider;

  private Provider<ShuttleApiService> provideShuttleApiServiceProvider;

  private Provider<ShuttleRepositoryImpl> shuttleRepositoryImplProvider;

  private Provider<ShuttleRepository> bindShuttleRepositoryProvider;

  private Provider<UpdateBlockerApiService> provideUpdateBlockerApiServiceProvider;

  private Provider<UpdateBlockerRepositoryImpl> updateBlockerRepositoryImplProvider;

  private Provider<UpdateBlockerRepository> bindUpdateBlockerRepositoryProvider;

  /**
   * Cached service, but nothing caches a repository over it: mobileAccessRepositoryImpl() wraps it
   * in a new repository on each call.
   */
  private Provider<MobileAccessApiService> provideMobileAccessApiServiceProvider;

  /**
   * Cached service that stidRepositoryImpl() wraps in a fresh repository each time. That includes
   * each time mACManager() runs.
   */
  private Provider<StidApiService> provideStidApiServiceProvider;

  private Provider<SsoApiService> provideSsoApiServiceProvider;

  private Provider<SsoRepositoryImpl> ssoRepositoryImplProvider;

  private Provider<SsoRepository> bindSsoRepositoryProvider;

  private Provider<FontsProviderImpl> fontsProviderImplProvider;

  private Provider<FontsProvider> bindFontsProvider;

  /**
   * Takes no dependencies. One instance is handed to many presenters and returned by
   * embraceEventsListener().
   */
  private Provider<EmbraceEventsListener> bindEmbraceEventsListenerProvider;

  /**
   * Depends on the track repository and SharedPreferences, so in initialize2 it is assigned after
   * bindTrackRepositoryProvider.
   */
  private Provider<TrackEventListener> provideTrackEventListenerProvider;

  /**
   * This field and the next three are no-argument singletons. They are injected into every
   * BaseFragment-based screen, together with SharedPreferences, fonts and colors.
   */
  private Provider<ForceDarklyListener> bindForceDarklyListenerProvider;

  private Provider<AppboyListener> bindAppboyListenerProvider;

  private Provider<PendoListener> bindPendoListenerProvider;

  private Provider<PrimaryColorProvider> bindPrimaryColorProvider;

  /**
   * Built from the user-info and buildings DAOs. No API service factory in this class receives it;
   * it is handed out only through hqoBuildingHeaderInterceptorProvider().
   */
  private Provider<HqoBuildingHeaderInterceptor> provideHqoBuildingHeaderInterceptorProvider;

  private Provider<MiniAppProxyOfficeApiServiceInfoProviderImpl> miniAppProxyOfficeApiServiceInfoProviderImplProvider;

  private Provider<OfficeProxyApiService> provideOfficeProxyApiServiceProvider;

  private Provider<OfficeRequestsRepositoryImpl> officeRequestsRepositoryImplProvider;

  private Provider<OfficeRequestsRepository> bindOfficeRequestsRepositoryProvider;

  private Provider<OfficeRequirementsProxyManagerImpl> officeRequirementsProxyManagerImplProvider;

  private Provider<OfficeRequirementsProxyManager> bindOfficeRequirementsProxyManagerProvider;

  /**
   * Obtained from the application and cached. Read only when injecting the cloud messaging
   * service.
   */
  private Provider<NotificationManager> provideNotificationManagerProvider;

  /**
   * Obtained from the application and cached. The mobile access parent presenter is its only
   * reader here.
   */
  private Provider<LocationManager> provideLocationManagerProvider;

  private Provider<OrganizationApiService> provideOrganizationApiServiceProvider;

  private Provider<OrganizationRepositoryImpl> organizationRepositoryImplProvider;

  private Provider<OrganizationRepository> bindOrganizationRepositoryProvider;

  private Provider<OrderAheadApiService> provideOrderAheadApiServiceProvider;

  /**
   * Unscoped factory over the application and SharedPreferences. Callers go through
   * bindTokenProvider, which wraps it.
   */
  private Provider<TokenProviderImpl> tokenProviderImplProvider;

  /**
   * The single token provider. The auth header interceptor, the auth repository and the mini-app
   * proxy info provider read it, and tokenProvider() returns it.
   */
  private Provider<TokenProvider> bindTokenProvider;

  /**
   * Cached and built from SharedPreferences and the application. It is the base URL argument for
   * most API services; the farms service does not receive it.
   */
  private Provider<BaseUrlInterceptor> provideBaseUrlInterceptorProvider;

  private Provider<StidApiServiceInfoProviderImpl> stidApiServiceInfoProviderImplProvider;

  /**
   * Wraps the Application given to the builder. InstanceFactory returns that same object on every
   * get(), so every factory that asks for the application receives the builder's instance.
   */
  private Provider<Application> applicationProvider;

  /**
   * This info provider and the two after it are unscoped. Each one feeds a single cached API
   * service factory, so it is built when that service is first requested.
   */
  private Provider<MobileAccessApiServiceInfoProviderImpl> mobileAccessApiServiceInfoProviderImplProvider;

  private Provider<OrganizationApiServiceInfoProviderImpl> organizationApiServiceInfoProviderImplProvider;

  private Provider<OrderAheadApiServiceInfoProviderImpl> orderAheadApiServiceInfoProviderImplProvider;

  /**
   * The same Application kept as a plain field. It serves the helper methods and presenters that
   * take it directly rather than through applicationProvider.
   */
  private final Application application;

  private DaggerAppComponent(Application applicationParam) {
    this.application = applicationParam;
    // Order matters: initialize2 reads fields that initialize assigns, such as the interceptor,
    // DAO and proxy providers. Running it first would hand null providers to its factories.
    initialize(applicationParam);
    initialize2(applicationParam);
  }

  /**
   * The only way to get an instance, since the constructor is private. Callers must call
   * application(...) on the returned builder before build().
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Built anew on each call from two empty maps, so it holds no injector bindings. It is used only
   * when injecting the application class.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
  }

  /**
   * A new repository on every call, each wrapping the one cached mobile access service.
   * mobileAccessRepository() and the card, mobile access parent and request access presenters each
   * receive their own.
   */
  private MobileAccessRepositoryImpl mobileAccessRepositoryImpl() {
    return new MobileAccessRepositoryImpl(provideMobileAccessApiServiceProvider.get());
  }

  /**
   * A new repository on every call over the cached service. It is used by stidRepository() and by
   * each mACManager() call.
   */
  private StidRepositoryImpl stidRepositoryImpl() {
    return new StidRepositoryImpl(provideStidApiServiceProvider.get());
  }

  /**
   * A new instance per call, holding only the Application. It is used by the accessor and by the
   * take-action and proxy mobile-access presenters.
   */
  private DefaultModuleCustomizationsProviderImpl defaultModuleCustomizationsProviderImpl() {
    return new DefaultModuleCustomizationsProviderImpl(application);
  }

  /**
   * Each call builds a new manager, and through stidRepositoryImpl() a new repository for it; the
   * Application fills both of its first two parameters. macManager() and the card and mobile
   * access parent presenters each get a separate manager.
   */
  private MACManager mACManager() {
    return new MACManager(application, application, provideSharedPreferencesProvider.get(), stidRepositoryImpl());
  }

  /**
   * Not cached. Each Dallanex presenter and each dallanexSdk() call gets a separate DallanexSdk over the
   * same shared preferences and events listener.
   */
  private DallanexSdk dallanexSdkImpl() {
    return new DallanexSdk(application, provideSharedPreferencesProvider.get(), bindEmbraceEventsListenerProvider.get());
  }

  /**
   * A new wrapper on every call, but every wrapper holds the one cached proxy manager. Anything
   * the manager keeps is therefore shared between wrappers.
   */
  private MiniAppWebSDKImpl miniAppWebSDKImpl() {
    return new MiniAppWebSDKImpl(bindProxyManagerProvider.get());
  }

  /**
   * A new provider per call over the cached buildings public repository. Seven presenters use it:
   * card, mobile access parent, safety parent, order-ahead parent, proxy mobile access, request
   * access and the Dallanex card presenter.
   */
  private DefaultBuildingUuidInfoProviderImpl defaultBuildingUuidInfoProviderImpl() {
    return new DefaultBuildingUuidInfoProviderImpl(bindBuildingsPublicRepositoryProvider.get());
  }

  /**
   * Holds only the Application. Its one use is in the mobile access parent presenter.
   */
  private ContactUsFlowListenerImpl contactUsFlowListenerImpl() {
    return new ContactUsFlowListenerImpl(application);
  }

  /**
   * A new repository per call over one cached service. Each of the eight presenters that take it
   * gets its own object, so state kept inside one repository is not seen by another screen.
   */
  private OrderAheadRepositoryImpl orderAheadRepositoryImpl() {
    return new OrderAheadRepositoryImpl(provideOrderAheadApiServiceProvider.get());
  }

  /**
   * Wraps the cached buildings public repository like the uuid helper above, but it is passed only
   * to the delivery, delivery details and main menu presenters.
   */
  private DefaultBuildingProviderImpl defaultBuildingProviderImpl() {
    return new DefaultBuildingProviderImpl(bindBuildingsPublicRepositoryProvider.get());
  }

  /**
   * A new provider per call over the cached user-info repository. The delivery details and
   * add-address presenters use it.
   */
  private UserUuidInfoProviderImpl userUuidInfoProviderImpl() {
    return new UserUuidInfoProviderImpl(bindUserInfoRepositoryProvider.get());
  }

  /**
   * Fills the first half of the provider fields. Each factory's create() captures the provider
   * objects passed to it at that moment, so every argument must already be assigned. For example,
   * the universal header interceptor needs the user-info and buildings DAO providers set before
   * it.
   */
  private void initialize(final Application applicationParam) {
    // Every later factory that needs the application reads it through this provider.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Assigned first because the base URL interceptor, the token provider, the universal header
    // and language interceptors, and many repositories take it as an argument.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AuthModule_Companion_ProvideSharedPreferencesFactory.create(applicationProvider));
    // The raw (Provider) cast lets the Provider<Application> be passed where a factory declares a
    // different type argument. Java generics are invariant, so without the cast the call would not
    // compile; the same cast recurs throughout.
    this.provideBaseUrlInterceptorProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideBaseUrlInterceptorFactory.create(provideSharedPreferencesProvider, (Provider) applicationProvider));
    // Unscoped on its own; the next line wraps it so the auth header interceptor and every other
    // reader share one token provider.
    this.tokenProviderImplProvider = TokenProviderImpl_Factory.create((Provider) applicationProvider, provideSharedPreferencesProvider);
    this.bindTokenProvider = DoubleCheck.provider(tokenProviderImplProvider);
    // The interceptor receives the cached token provider, so a token change seen by that provider
    // reaches every service that carries this interceptor.
    this.provideAuthHeaderInterceptorProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideAuthHeaderInterceptorFactory.create(bindTokenProvider));
    // The user-info and buildings databases and DAOs are set up here, ahead of the rest, because
    // the universal header interceptor built just below needs both DAO providers.
    this.provideUserInfoDataBaseProvider = DoubleCheck.provider(UserInfoModule_Companion_ProvideDataBaseFactory.create((Provider) applicationProvider));
    this.provideUserInfoDaoProvider = DoubleCheck.provider(UserInfoModule_Companion_ProvideDaoFactory.create(provideUserInfoDataBaseProvider));
    this.provideBuildingsDataBaseProvider = DoubleCheck.provider(BuildingsModule_Companion_ProvideBuildingsDataBaseFactory.create((Provider) applicationProvider));
    this.provideBuildingsDaoProvider = DoubleCheck.provider(BuildingsModule_Companion_ProvideBuildingsDaoFactory.create(provideBuildingsDataBaseProvider));
    // Takes the application, SharedPreferences and the two DAO providers assigned above. All four
    // must be non-null at this point.
    this.provideHqoUniversalHeaderInterceptorProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideHqoUniversalHeaderInterceptorFactory.create((Provider) applicationProvider, provideSharedPreferencesProvider, provideUserInfoDaoProvider, provideBuildingsDaoProvider));
    // No arguments. Only the home screen service receives it.
    this.provideContentTypeAudienceHeaderInterceptorProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideContentTypeAudienceHeaderInterceptorFactory.create());
    this.provideLanguageParameterInterceptorProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideLanguageParameterInterceptorFactory.create(provideSharedPreferencesProvider));
    // Argument order follows this factory's signature: application, base URL, auth header,
    // universal header, content-type audience, language. This is the only service that gets the
    // content-type interceptor.
    this.provideHomeScreenContentApiServiceProvider = DoubleCheck.provider(HomeScreenContentModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideContentTypeAudienceHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.provideHomeScreenContentDataBaseProvider = DoubleCheck.provider(HomeScreenContentModule_Companion_ProvideDataBaseFactory.create((Provider) applicationProvider));
    this.provideHomeContentDaoProvider = DoubleCheck.provider(HomeScreenContentModule_Companion_ProvideHomeContentDaoFactory.create(provideHomeScreenContentDataBaseProvider));
    // Pattern used for each repository. The *_Factory builds a new implementation on every get(),
    // and the DoubleCheck on the next line keeps the first one. Example: the first
    // homeScreenContentRepository() call builds HomeScreenContentRepositoryImpl, and every later
    // call returns that same object.
    this.homeScreenContentRepositoryImplProvider = HomeScreenContentRepositoryImpl_Factory.create(provideHomeScreenContentApiServiceProvider, provideHomeContentDaoProvider);
    this.bindHomeScreenContentRepositoryProvider = DoubleCheck.provider(homeScreenContentRepositoryImplProvider);
    // The posts, events, offers and promoted-articles DAOs below all come from the same home
    // screen database provider. That database is created once, by whichever DAO is requested
    // first.
    this.providePostsDaoProvider = DoubleCheck.provider(HomeScreenContentModule_Companion_ProvidePostsDaoFactory.create(provideHomeScreenContentDataBaseProvider));
    this.postsRepositoryImplProvider = PostsRepositoryImpl_Factory.create(provideHomeScreenContentApiServiceProvider, providePostsDaoProvider);
    this.bindPostsRepositoryProvider = DoubleCheck.provider(postsRepositoryImplProvider);
    this.provideEventsDaoProvider = DoubleCheck.provider(HomeScreenContentModule_Companion_ProvideEventsDaoFactory.create(provideHomeScreenContentDataBaseProvider));
    this.eventsRepositoryImplProvider = EventsRepositoryImpl_Factory.create(provideHomeScreenContentApiServiceProvider, provideEventsDaoProvider);
    this.bindEventsRepositoryProvider = DoubleCheck.provider(eventsRepositoryImplProvider);
    this.provideOffersDaoProvider = DoubleCheck.provider(HomeScreenContentModule_Companion_ProvideOffersDaoFactory.create(provideHomeScreenContentDataBaseProvider));
    this.offersRepositoryImplProvider = OffersRepositoryImpl_Factory.create(provideHomeScreenContentApiServiceProvider, provideOffersDaoProvider);
    this.bindOffersRepositoryProvider = DoubleCheck.provider(offersRepositoryImplProvider);
    this.providePromotedArticlesDaoProvider = DoubleCheck.provider(HomeScreenContentModule_Companion_ProvidePromotedArticlesDaoFactory.create(provideHomeScreenContentDataBaseProvider));
    this.promotedArticleRepositoryImplProvider = PromotedArticleRepositoryImpl_Factory.create(provideHomeScreenContentApiServiceProvider, providePromotedArticlesDaoProvider);
    this.bindPromotedArticleRepositoryProvider = DoubleCheck.provider(promotedArticleRepositoryImplProvider);
    // Same interceptor set as most services, minus the content-type audience one.
    this.provideUserInfoApiServiceProvider = DoubleCheck.provider(UserInfoModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    // Besides the service and DAO, this repository also takes the application and
    // SharedPreferences.
    this.userInfoRepositoryImplProvider = UserInfoRepositoryImpl_Factory.create((Provider) applicationProvider, provideUserInfoApiServiceProvider, provideUserInfoDaoProvider, provideSharedPreferencesProvider);
    this.bindUserInfoRepositoryProvider = DoubleCheck.provider(userInfoRepositoryImplProvider);
    this.provideTraitsApiServiceProvider = DoubleCheck.provider(TraitsModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.provideTraitDataBaseProvider = DoubleCheck.provider(TraitsModule_Companion_ProvideDataBaseFactory.create((Provider) applicationProvider));
    this.provideTraitDaoProvider = DoubleCheck.provider(TraitsModule_Companion_ProvideDaoFactory.create(provideTraitDataBaseProvider));
    this.traitsRepositoryImplProvider = TraitsRepositoryImpl_Factory.create(provideTraitsApiServiceProvider, provideTraitDaoProvider);
    this.bindTraitsRepositoryProvider = DoubleCheck.provider(traitsRepositoryImplProvider);
    // This factory takes the auth header interceptor before the base URL one, unlike the user-info
    // factory. Arguments follow each factory's own declared order.
    this.provideCompaniesApiServiceProvider = DoubleCheck.provider(CompaniesModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideAuthHeaderInterceptorProvider, provideBaseUrlInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.companiesRepositoryImplProvider = CompaniesRepositoryImpl_Factory.create(provideCompaniesApiServiceProvider);
    this.bindCompaniesRepositoryProvider = DoubleCheck.provider(companiesRepositoryImplProvider);
    // This service gets no base URL interceptor, only the auth header, universal header and
    // language interceptors.
    this.provideFarmsApiServiceProvider = DoubleCheck.provider(FarmsModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.farmsRepositoryImplProvider = FarmsRepositoryImpl_Factory.create(provideFarmsApiServiceProvider);
    this.bindFarmsRepositoryProvider = DoubleCheck.provider(farmsRepositoryImplProvider);
    this.provideAmenitiesApiServiceProvider = DoubleCheck.provider(AmenitiesModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.provideAmenitiesDataBaseProvider = DoubleCheck.provider(AmenitiesModule_Companion_ProvideDataBaseFactory.create((Provider) applicationProvider));
    this.provideAmenityDaoProvider = DoubleCheck.provider(AmenitiesModule_Companion_ProvideDaoFactory.create(provideAmenitiesDataBaseProvider));
    this.amenitiesRepositoryImplProvider = AmenitiesRepositoryImpl_Factory.create(provideAmenitiesApiServiceProvider, provideAmenityDaoProvider);
    this.bindAmenitiesRepositoryProvider = DoubleCheck.provider(amenitiesRepositoryImplProvider);
    // No DoubleCheck and no auth header interceptor. Each get() goes to the module factory, and
    // the only reader is the auth repository factory further down.
    this.provideAuthApiServiceProvider = AuthModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider);
    // The six database/DAO pairs from here down exist mainly so the auth repository can receive
    // their DAOs. They are assigned before that repository because its factory captures them.
    this.provideNotificationsDataBaseProvider = DoubleCheck.provider(NotificationModule_Companion_ProvideDataBaseFactory.create((Provider) applicationProvider));
    this.provideNotificationDaoProvider = DoubleCheck.provider(NotificationModule_Companion_ProvideDaoFactory.create(provideNotificationsDataBaseProvider));
    this.providePaymentDataBaseProvider = DoubleCheck.provider(PaymentsModule_Companion_ProvideDataBaseFactory.create((Provider) applicationProvider));
    this.providePaymentDaoProvider = DoubleCheck.provider(PaymentsModule_Companion_ProvideDaoFactory.create(providePaymentDataBaseProvider));
    this.providePreferencesDataBaseProvider = DoubleCheck.provider(PreferencesModule_Companion_ProvideDataBaseFactory.create((Provider) applicationProvider));
    this.providePreferencesDaoProvider = DoubleCheck.provider(PreferencesModule_Companion_ProvideDaoFactory.create(providePreferencesDataBaseProvider));
    this.provideThemeDataBaseProvider = DoubleCheck.provider(ThemeModule_Companion_ProvideDataBaseFactory.create((Provider) applicationProvider));
    this.provideThemeDaoProvider = DoubleCheck.provider(ThemeModule_Companion_ProvideDaoFactory.create(provideThemeDataBaseProvider));
    this.provideWalletDataBaseProvider = DoubleCheck.provider(WalletModule_Companion_ProvideDataBaseFactory.create((Provider) applicationProvider));
    this.provideWalletDaoProvider = DoubleCheck.provider(WalletModule_Companion_ProvideDaoFactory.create(provideWalletDataBaseProvider));
    this.provideRKStorageDataBaseProvider = DoubleCheck.provider(RKStorageModule_Companion_ProvideDataBaseFactory.create((Provider) applicationProvider));
    this.provideRKStorageDaoProvider = DoubleCheck.provider(RKStorageModule_Companion_ProvideDaoFactory.create(provideRKStorageDataBaseProvider));
    // Needs twelve providers: the application, the auth service, SharedPreferences, the token
    // provider and eight DAOs, in this factory's declared order.
    this.authRepositoryImplProvider = AuthRepositoryImpl_Factory.create((Provider) applicationProvider, provideAuthApiServiceProvider, provideSharedPreferencesProvider, bindTokenProvider, provideBuildingsDaoProvider, provideNotificationDaoProvider, providePaymentDaoProvider, providePreferencesDaoProvider, provideThemeDaoProvider, provideUserInfoDaoProvider, provideWalletDaoProvider, provideRKStorageDaoProvider);
    this.bindAuthRepositoryProvider = DoubleCheck.provider(authRepositoryImplProvider);
    // Not cached and without the auth header interceptor. It is reached only through the cached
    // repository below.
    this.provideForgotPasswordApiServiceProvider = ForgotPasswordModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider);
    this.forgotPasswordRepositoryImplProvider = ForgotPasswordRepositoryImpl_Factory.create(provideForgotPasswordApiServiceProvider);
    this.bindForgotPasswordRepositoryProvider = DoubleCheck.provider(forgotPasswordRepositoryImplProvider);
    // Not cached, unlike most services, but it does carry the auth header interceptor.
    this.provideVerifyApiServiceProvider = VerifyModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider);
    this.verifyRepositoryImplProvider = VerifyRepositoryImpl_Factory.create(provideVerifyApiServiceProvider);
    this.bindVerifyRepositoryProvider = DoubleCheck.provider(verifyRepositoryImplProvider);
    // Cached, with no auth header interceptor. Its repository also takes the application and the
    // notification DAO.
    this.provideNotificationsApiServiceProvider = DoubleCheck.provider(NotificationModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.notificationsRepositoryImplProvider = NotificationsRepositoryImpl_Factory.create((Provider) applicationProvider, provideNotificationsApiServiceProvider, provideNotificationDaoProvider);
    this.bindNotificationsRepositoryProvider = DoubleCheck.provider(notificationsRepositoryImplProvider);
    this.providePaymentsApiServiceProvider = DoubleCheck.provider(PaymentsModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    // This repository reads the user-info DAO as well as its own payment DAO.
    this.paymentsRepositoryImplProvider = PaymentsRepositoryImpl_Factory.create(providePaymentsApiServiceProvider, providePaymentDaoProvider, provideUserInfoDaoProvider);
    this.bindPaymentsRepositoryProvider = DoubleCheck.provider(paymentsRepositoryImplProvider);
    // Cached, with no auth header interceptor, like the notifications service.
    this.providePreferencesApiServiceProvider = DoubleCheck.provider(PreferencesModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.preferencesRepositoryImplProvider = PreferencesRepositoryImpl_Factory.create((Provider) applicationProvider, providePreferencesApiServiceProvider, providePreferencesDaoProvider);
    this.bindPreferencesRepositoryProvider = DoubleCheck.provider(preferencesRepositoryImplProvider);
    this.provideBuildingsPublicApiServiceProvider = DoubleCheck.provider(BuildingsModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    // Combines the buildings service with both the user-info and buildings DAOs. Several helper
    // methods and the mini-app providers depend on the cached result.
    this.buildingsPublicRepositoryImplProvider = BuildingsPublicRepositoryImpl_Factory.create(provideBuildingsPublicApiServiceProvider, provideUserInfoDaoProvider, provideBuildingsDaoProvider);
    this.bindBuildingsPublicRepositoryProvider = DoubleCheck.provider(buildingsPublicRepositoryImplProvider);
    this.provideThemeApiServiceProvider = DoubleCheck.provider(ThemeModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.themeRepositoryImplProvider = ThemeRepositoryImpl_Factory.create(provideThemeApiServiceProvider, provideThemeDaoProvider);
    this.bindThemeRepositoryProvider = DoubleCheck.provider(themeRepositoryImplProvider);
    // Built from the application only, with no interceptor chain.
    this.provideLocalizationApiServiceProvider = DoubleCheck.provider(LocalizationModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider));
    this.provideLocalizationDataBaseProvider = DoubleCheck.provider(LocalizationModule_Companion_ProvideDataBaseFactory.create((Provider) applicationProvider));
    this.provideLocalizationDaoProvider = DoubleCheck.provider(LocalizationModule_Companion_ProvideDaoFactory.create(provideLocalizationDataBaseProvider));
    this.localizationRepositoryImplProvider = LocalizationRepositoryImpl_Factory.create(provideLocalizationApiServiceProvider, provideLocalizationDaoProvider);
    this.bindLocalizationRepositoryProvider = DoubleCheck.provider(localizationRepositoryImplProvider);
    // Depends on the cached localization repository and SharedPreferences, so it comes after both.
    this.localizedStringsProviderImplProvider = LocalizedStringsProviderImpl_Factory.create((Provider) applicationProvider, bindLocalizationRepositoryProvider, provideSharedPreferencesProvider);
    this.bindLocalizedStringsProvider = DoubleCheck.provider(localizedStringsProviderImplProvider);
    // Reads the token, user-info, theme and buildings-public bindings, which is why it is assigned
    // only after all four exist.
    this.miniAppProxyInfoProviderImplProvider = MiniAppProxyInfoProviderImpl_Factory.create((Provider) applicationProvider, bindTokenProvider, bindUserInfoRepositoryProvider, bindThemeRepositoryProvider, bindBuildingsPublicRepositoryProvider);
    // Cached service built from the application and the unscoped info provider; the raw cast is
    // needed as for the application provider.
    this.provideMiniAppProxyServiceProvider = DoubleCheck.provider(MiniAppProxyModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, (Provider) miniAppProxyInfoProviderImplProvider));
    this.miniAppProxyRepositoryImplProvider = MiniAppProxyRepositoryImpl_Factory.create(provideMiniAppProxyServiceProvider);
    this.bindMiniAppProxyRepositoryProvider = DoubleCheck.provider(miniAppProxyRepositoryImplProvider);
    this.provideWebIdentityApiServiceProvider = DoubleCheck.provider(WebIdentityModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.webIdentityRepositoryImplProvider = WebIdentityRepositoryImpl_Factory.create(provideWebIdentityApiServiceProvider);
    this.bindWebIdentityRepositoryProvider = DoubleCheck.provider(webIdentityRepositoryImplProvider);
    // Depends on seven providers, including the web identity repository just above and the
    // companies repository, which was assigned earlier.
    this.miniAppWebIdentifyProviderImplProvider = MiniAppWebIdentifyProviderImpl_Factory.create((Provider) applicationProvider, bindUserInfoRepositoryProvider, bindBuildingsPublicRepositoryProvider, bindThemeRepositoryProvider, provideSharedPreferencesProvider, bindWebIdentityRepositoryProvider, bindCompaniesRepositoryProvider);
  }

  /**
   * Continues the wiring begun in initialize. Every field read here that is not assigned earlier
   * in this method was set by initialize.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Application applicationParam) {
    // Needs the proxy repository, info provider and web identify provider from initialize. The
    // next line caches the result, and that cached manager is what miniAppProxyManager() and
    // miniAppWebSDKImpl() return.
    this.miniAppProxyManagerImplProvider = MiniAppProxyManagerImpl_Factory.create(bindMiniAppProxyRepositoryProvider, (Provider) miniAppProxyInfoProviderImplProvider, (Provider) miniAppWebIdentifyProviderImplProvider, (Provider) applicationProvider);
    this.bindProxyManagerProvider = DoubleCheck.provider(miniAppProxyManagerImplProvider);
    this.provideWalletApiServiceProvider = DoubleCheck.provider(WalletModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.walletRepositoryImplProvider = WalletRepositoryImpl_Factory.create(provideWalletApiServiceProvider, provideWalletDaoProvider);
    this.bindWalletRepositoryProvider = DoubleCheck.provider(walletRepositoryImplProvider);
    this.provideMACApiServiceProvider = DoubleCheck.provider(MACModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    // Besides its service, the MAC repository takes the application and SharedPreferences.
    this.mACRepositoryImplProvider = MACRepositoryImpl_Factory.create((Provider) applicationProvider, provideMACApiServiceProvider, provideSharedPreferencesProvider);
    this.bindMACRepositoryProvider = DoubleCheck.provider(mACRepositoryImplProvider);
    // Like the companies service, this factory declares the auth header interceptor before the
    // base URL one.
    this.provideCommunityForumApiServiceProvider = DoubleCheck.provider(CommunityForumModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideAuthHeaderInterceptorProvider, provideBaseUrlInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.communityForumRepositoryImplProvider = CommunityForumRepositoryImpl_Factory.create(provideCommunityForumApiServiceProvider);
    this.bindCommunityForumRepositoryProvider = DoubleCheck.provider(communityForumRepositoryImplProvider);
    // Built from the RKStorage DAO alone, with no network service.
    this.rKStorageRepositoryImplProvider = RKStorageRepositoryImpl_Factory.create(provideRKStorageDaoProvider);
    this.bindRKStorageRepositoryProvider = DoubleCheck.provider(rKStorageRepositoryImplProvider);
    // Needs only the application.
    this.openSourceLicensesRepositoryImplProvider = OpenSourceLicensesRepositoryImpl_Factory.create((Provider) applicationProvider);
    this.bindOpenSourceLicensesRepositoryProvider = DoubleCheck.provider(openSourceLicensesRepositoryImplProvider);
    // Built from the application with no interceptors. Its repository adds SharedPreferences.
    this.provideWhitelabelBaseUrlApiServiceProvider = DoubleCheck.provider(WhitelabelBaseUrlModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider));
    this.whitelabelBaseUrlRepositoryImplProvider = WhitelabelBaseUrlRepositoryImpl_Factory.create(provideWhitelabelBaseUrlApiServiceProvider, provideSharedPreferencesProvider);
    this.bindWhitelabelBaseUrlRepositoryProvider = DoubleCheck.provider(whitelabelBaseUrlRepositoryImplProvider);
    // The track service and repository are assigned here, before the track event listener that
    // depends on them.
    this.provideTrackApiServiceProvider = DoubleCheck.provider(TrackModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.trackRepositoryImplProvider = TrackRepositoryImpl_Factory.create(provideTrackApiServiceProvider);
    this.bindTrackRepositoryProvider = DoubleCheck.provider(trackRepositoryImplProvider);
    // The colors provider needs only the application. The fonts provider further down also takes
    // SharedPreferences, and both are injected into every screen.
    this.colorsProviderImplProvider = ColorsProviderImpl_Factory.create((Provider) applicationProvider);
    this.bindColorsProvider = DoubleCheck.provider(colorsProviderImplProvider);
    // Not cached. It is read only through the cached office capacity repository.
    this.provideOfficeCapacityApiServiceProvider = OfficeCapacityModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideAuthHeaderInterceptorProvider, provideBaseUrlInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider);
    this.officeCapacityRepositoryImplProvider = OfficeCapacityRepositoryImpl_Factory.create(provideOfficeCapacityApiServiceProvider);
    this.bindOfficeCapacityRepositoryProvider = DoubleCheck.provider(officeCapacityRepositoryImplProvider);
    this.provideShuttleApiServiceProvider = DoubleCheck.provider(ShuttleModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.shuttleRepositoryImplProvider = ShuttleRepositoryImpl_Factory.create(provideShuttleApiServiceProvider);
    this.bindShuttleRepositoryProvider = DoubleCheck.provider(shuttleRepositoryImplProvider);
    this.provideUpdateBlockerApiServiceProvider = DoubleCheck.provider(UpdateBlockerModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.updateBlockerRepositoryImplProvider = UpdateBlockerRepositoryImpl_Factory.create(provideUpdateBlockerApiServiceProvider);
    this.bindUpdateBlockerRepositoryProvider = DoubleCheck.provider(updateBlockerRepositoryImplProvider);
    // The info provider collects the application and three interceptors. The service factory takes
    // only that info provider, so the language interceptor is not part of this chain.
    this.mobileAccessApiServiceInfoProviderImplProvider = MobileAccessApiServiceInfoProviderImpl_Factory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider);
    this.provideMobileAccessApiServiceProvider = DoubleCheck.provider(MobileAccessModule_Companion_ProvideApiServiceFactory.create(mobileAccessApiServiceInfoProviderImplProvider));
    // Same shape as mobile access, but the info provider holds the application and
    // SharedPreferences instead of interceptors.
    this.stidApiServiceInfoProviderImplProvider = StidApiServiceInfoProviderImpl_Factory.create((Provider) applicationProvider, provideSharedPreferencesProvider);
    this.provideStidApiServiceProvider = DoubleCheck.provider(StidModule_Companion_ProvideApiServiceFactory.create(stidApiServiceInfoProviderImplProvider));
    this.provideSsoApiServiceProvider = DoubleCheck.provider(SsoModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider, provideLanguageParameterInterceptorProvider));
    this.ssoRepositoryImplProvider = SsoRepositoryImpl_Factory.create(provideSsoApiServiceProvider);
    this.bindSsoRepositoryProvider = DoubleCheck.provider(ssoRepositoryImplProvider);
    this.fontsProviderImplProvider = FontsProviderImpl_Factory.create((Provider) applicationProvider, provideSharedPreferencesProvider);
    this.bindFontsProvider = DoubleCheck.provider(fontsProviderImplProvider);
    // Takes no dependencies, which makes it safe to create anywhere in the order. It must still be
    // assigned before any presenter or SDK helper reads it.
    this.bindEmbraceEventsListenerProvider = DoubleCheck.provider(EmbraceEventsListenerImpl_Factory.create());
    // Reads bindTrackRepositoryProvider, which was assigned above in this method, and
    // SharedPreferences.
    this.provideTrackEventListenerProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideTrackEventListenerFactory.create(bindTrackRepositoryProvider, provideSharedPreferencesProvider));
    // This line and the next three cache no-argument singletons that every BaseFragment-based
    // screen receives.
    this.bindForceDarklyListenerProvider = DoubleCheck.provider(ForceDarklyListenerImpl_Factory.create());
    this.bindAppboyListenerProvider = DoubleCheck.provider(AppboyListenerImpl_Factory.create());
    this.bindPendoListenerProvider = DoubleCheck.provider(PendoListenerImpl_Factory.create());
    this.bindPrimaryColorProvider = DoubleCheck.provider(PrimaryColorProviderImpl_Factory.create());
    // Built from the two DAO providers. It does not feed any service factory here.
    this.provideHqoBuildingHeaderInterceptorProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideHqoBuildingHeaderInterceptorFactory.create(provideUserInfoDaoProvider, provideBuildingsDaoProvider));
    // Office requirements chain: info provider, then service, then repository, then manager. Each
    // *Impl factory is unscoped and is wrapped by the following DoubleCheck.
    this.miniAppProxyOfficeApiServiceInfoProviderImplProvider = MiniAppProxyOfficeApiServiceInfoProviderImpl_Factory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider);
    this.provideOfficeProxyApiServiceProvider = DoubleCheck.provider(OfficeRequirementsModule_Companion_ProvideApiServiceFactory.create((Provider) applicationProvider, (Provider) miniAppProxyOfficeApiServiceInfoProviderImplProvider));
    this.officeRequestsRepositoryImplProvider = OfficeRequestsRepositoryImpl_Factory.create(provideOfficeProxyApiServiceProvider);
    this.bindOfficeRequestsRepositoryProvider = DoubleCheck.provider(officeRequestsRepositoryImplProvider);
    // The manager depends only on the cached office requests repository.
    this.officeRequirementsProxyManagerImplProvider = OfficeRequirementsProxyManagerImpl_Factory.create(bindOfficeRequestsRepositoryProvider);
    this.bindOfficeRequirementsProxyManagerProvider = DoubleCheck.provider(officeRequirementsProxyManagerImplProvider);
    // Both system managers are obtained from the application and cached.
    this.provideNotificationManagerProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideNotificationManagerFactory.create((Provider) applicationProvider));
    this.provideLocationManagerProvider = DoubleCheck.provider(ApplicationModule_Companion_ProvideLocationManagerFactory.create((Provider) applicationProvider));
    // Organization chain: info provider, then cached service, then cached repository. Only the
    // safety parent presenter reads the repository.
    this.organizationApiServiceInfoProviderImplProvider = OrganizationApiServiceInfoProviderImpl_Factory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider);
    this.provideOrganizationApiServiceProvider = DoubleCheck.provider(OrganizationModule_Companion_ProvideApiServiceFactory.create(organizationApiServiceInfoProviderImplProvider));
    this.organizationRepositoryImplProvider = OrganizationRepositoryImpl_Factory.create(provideOrganizationApiServiceProvider);
    this.bindOrganizationRepositoryProvider = DoubleCheck.provider(organizationRepositoryImplProvider);
    // The order-ahead service is cached, but there is no repository field;
    // orderAheadRepositoryImpl() wraps the service anew for each presenter.
    this.orderAheadApiServiceInfoProviderImplProvider = OrderAheadApiServiceInfoProviderImpl_Factory.create((Provider) applicationProvider, provideBaseUrlInterceptorProvider, provideAuthHeaderInterceptorProvider, provideHqoUniversalHeaderInterceptorProvider);
    this.provideOrderAheadApiServiceProvider = DoubleCheck.provider(OrderAheadModule_Companion_ProvideApiServiceFactory.create(orderAheadApiServiceInfoProviderImplProvider));
  }

  @Override
  public void inject(HqoApplication hqoApplication) {
    injectHqoApplication(hqoApplication);
  }

  @Override
  public HomeScreenContentRepository homeScreenContentRepository() {
    return bindHomeScreenContentRepositoryProvider.get();
  }

  @Override
  public PostsRepository postsRepository() {
    return bindPostsRepositoryProvider.get();
  }

  @Override
  public EventsRepository eventsRepository() {
    return bindEventsRepositoryProvider.get();
  }

  @Override
  public OffersRepository offersRepository() {
    return bindOffersRepositoryProvider.get();
  }

  @Override
  public PromotedArticleRepository promotedArticleRepository() {
    return bindPromotedArticleRepositoryProvider.get();
  }

  @Override
  public UserInfoRepository userInfoRepository() {
    return bindUserInfoRepositoryProvider.get();
  }

  @Override
  public TraitsRepository traitsRepository() {
    return bindTraitsRepositoryProvider.get();
  }

  @Override
  public CompaniesRepository companiesRepository() {
    return bindCompaniesRepositoryProvider.get();
  }

  @Override
  public FarmsRepository farmRepository() {
    return bindFarmsRepositoryProvider.get();
  }

  @Override
  public AmenitiesRepository amenitiesRepository() {
    return bindAmenitiesRepositoryProvider.get();
  }

  @Override
  public AuthRepository authRepository() {
    return bindAuthRepositoryProvider.get();
  }

  @Override
  public ForgotPasswordRepository forgotPasswordRepository() {
    return bindForgotPasswordRepositoryProvider.get();
  }

  @Override
  public VerifyRepository verifyRepository() {
    return bindVerifyRepositoryProvider.get();
  }

  @Override
  public NotificationsRepository notificationsRepository() {
    return bindNotificationsRepositoryProvider.get();
  }

  @Override
  public PaymentsRepository paymentsRepository() {
    return bindPaymentsRepositoryProvider.get();
  }

  @Override
  public PreferencesRepository preferencesRepository() {
    return bindPreferencesRepositoryProvider.get();
  }

  @Override
  public BuildingsPublicRepository buildingsPublicRepository() {
    return bindBuildingsPublicRepositoryProvider.get();
  }

  @Override
  public ThemeRepository themeRepository() {
    return bindThemeRepositoryProvider.get();
  }

  @Override
  public LocalizationRepository localizationRepository() {
    return bindLocalizationRepositoryProvider.get();
  }

  @Override
  public LocalizedStringsProvider localizedStringsProvider() {
    return bindLocalizedStringsProvider.get();
  }

  @Override
  public MiniAppProxyManager miniAppProxyManager() {
    return bindProxyManagerProvider.get();
  }

  @Override
  public GenericaComponent.Factory genericaComponent() {
    return new GenericaComponentFactory();
  }

  @Override
  public WalletRepository walletRepository() {
    return bindWalletRepositoryProvider.get();
  }

  @Override
  public CardComponent.Factory cardComponent() {
    return new CardComponentFactory();
  }

  @Override
  public MobileAccessSwitchComponent.Factory mobileAccessSwitchComponent() {
    return new MobileAccessSwitchComponentFactory();
  }

  @Override
  public MobileAccessParentComponent.Factory mobileAccessParentComponent() {
    return new MobileAccessParentComponentFactory();
  }

  @Override
  public MACRepository macRepository() {
    return bindMACRepositoryProvider.get();
  }

  @Override
  public CommunityForumRepository communityForumRepository() {
    return bindCommunityForumRepositoryProvider.get();
  }

  @Override
  public LivesafeParentComponent.Factory livesafeParentComponent() {
    return new LivesafeParentComponentFactory();
  }

  @Override
  public TakeActionComponent.Factory takeActionComponent() {
    return new TakeActionComponentFactory();
  }

  @Override
  public ReportsComponent.Factory takeReportsComponent() {
    return new ReportsComponentFactory();
  }

  @Override
  public ReportIncidentComponent.Factory takeReportIncidentComponent() {
    return new ReportIncidentComponentFactory();
  }

  @Override
  public EmergencyOptionsComponent.Factory emergencyOptionsComponent() {
    return new EmergencyOptionsComponentFactory();
  }

  @Override
  public OrderAheadParentComponent.Factory takeOrderAheadParentComponent() {
    return new OrderAheadParentComponentFactory();
  }

  @Override
  public DeliveryComponent.Factory takeDeliveryComponent() {
    return new DeliveryComponentFactory();
  }

  @Override
  public DeliveryDetailsComponent.Factory takeDeliveryDetailsComponent() {
    return new DeliveryDetailsComponentFactory();
  }

  @Override
  public MainMenuComponent.Factory takeMainMenuComponent() {
    return new MainMenuComponentFactory();
  }

  @Override
  public PickUpComponent.Factory takePickUpComponent() {
    return new PickUpComponentFactory();
  }

  @Override
  public MenuComponent.Factory takeMenuComponent() {
    return new MenuComponentFactory();
  }

  @Override
  public AddAddressDeliveryComponent.Factory takeAddAddressDeliveryComponent() {
    return new AddAddressDeliveryComponentFactory();
  }

  @Override
  public CountryPickerComponent.Factory takeCountryPickerComponent() {
    return new CountryPickerComponentFactory();
  }

  @Override
  public MenuItemComponent.Factory takeMenuItemComponent() {
    return new MenuItemComponentFactory();
  }

  @Override
  public RKStorageRepository rKStorageRepository() {
    return bindRKStorageRepositoryProvider.get();
  }

  @Override
  public OpenSourceLicensesRepository openSourceLicensesRepository() {
    return bindOpenSourceLicensesRepositoryProvider.get();
  }

  @Override
  public ProxyMobileAccessComponent.Factory proxyComponent() {
    return new ProxyMobileAccessComponentFactory();
  }

  @Override
  public RequestAccessComponent.Factory requestAccessComponent() {
    return new RequestAccessComponentFactory();
  }

  @Override
  public DallanexPinComponent.Factory dallanexPinComponent() {
    return new DallanexPinComponentFactory();
  }

  @Override
  public DallanexRegisterComponent.Factory dallanexRegisterComponent() {
    return new DallanexRegisterComponentFactory();
  }

  @Override
  public WhitelabelBaseUrlRepository whitelabelBaseUrlRepository() {
    return bindWhitelabelBaseUrlRepositoryProvider.get();
  }

  @Override
  public TrackRepository trackRepository() {
    return bindTrackRepositoryProvider.get();
  }

  @Override
  public DallanexCardComponent.Factory dallanexCardComponent() {
    return new DallanexCardComponentFactory();
  }

  @Override
  public OfficeCapacityRepository officeCapacityRepository() {
    return bindOfficeCapacityRepositoryProvider.get();
  }

  @Override
  public ShuttleRepository shuttleRepository() {
    return bindShuttleRepositoryProvider.get();
  }

  @Override
  public UpdateBlockerRepository updateBlockerRepository() {
    return bindUpdateBlockerRepositoryProvider.get();
  }

  @Override
  public MobileAccessRepository mobileAccessRepository() {
    return mobileAccessRepositoryImpl();
  }

  @Override
  public StidRepository stidRepository() {
    return stidRepositoryImpl();
  }

  @Override
  public DialogBottomSheetComponent.Factory dialogBottomSheetComponent() {
    return new DialogBottomSheetComponentFactory();
  }

  @Override
  public WebIdentityRepository webIdentityRepository() {
    return bindWebIdentityRepositoryProvider.get();
  }

  @Override
  public SsoRepository ssoRepository() {
    return bindSsoRepositoryProvider.get();
  }

  @Override
  public Context context() {
    return application;
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public TokenProvider tokenProvider() {
    return bindTokenProvider.get();
  }

  @Override
  public FontsProvider fontsProvider() {
    return bindFontsProvider.get();
  }

  @Override
  public ColorsProvider colorsProvider() {
    return bindColorsProvider.get();
  }

  @Override
  public GecinaIconsProvider gecinaIconsProvider() {
    return new GecinaIconsProviderImpl();
  }

  @Override
  public EmbraceEventsListener embraceEventsListener() {
    return bindEmbraceEventsListenerProvider.get();
  }

  @Override
  public TrackEventListener trackEventListener() {
    return provideTrackEventListenerProvider.get();
  }

  @Override
  public ForceDarklyListener forceDarklyListener() {
    return bindForceDarklyListenerProvider.get();
  }

  @Override
  public AppboyListener appboyListener() {
    return bindAppboyListenerProvider.get();
  }

  @Override
  public PendoListener pendoListener() {
    return bindPendoListenerProvider.get();
  }

  @Override
  public PrimaryColorProvider primaryColorProvider() {
    return bindPrimaryColorProvider.get();
  }

  @Override
  public AuthHeaderInterceptor authHeaderInterceptorProvider() {
    return provideAuthHeaderInterceptorProvider.get();
  }

  @Override
  public HqoBuildingHeaderInterceptor hqoBuildingHeaderInterceptorProvider() {
    return provideHqoBuildingHeaderInterceptorProvider.get();
  }

  @Override
  public DefaultModuleCustomizationsProvider defaultModuleCustomizationsProvider() {
    return defaultModuleCustomizationsProviderImpl();
  }

  @Override
  public OfficeRequirementsProxyManager officeRequirementsProxyManager() {
    return bindOfficeRequirementsProxyManagerProvider.get();
  }

  @Override
  public MACInterface macManager() {
    return mACManager();
  }

  @Override
  public DallanexInterface dallanexSdk() {
    // A new DallanexSdk on every call.
    return dallanexSdkImpl();
  }

  @Override
  public MiniAppWebSDK miniAppWebSdk() {
    return miniAppWebSDKImpl();
  }

  @Override
  public void inject(CloudMessagingService cloudMessagingService) {
    injectCloudMessagingService(cloudMessagingService);
  }

  private HqoApplication injectHqoApplication(HqoApplication instance) {
    // A fresh injector with empty maps is assigned on each injection.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    // The application class gets the same cached SharedPreferences as every other reader.
    HqoApplication_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  private CloudMessagingService injectCloudMessagingService(CloudMessagingService instance) {
    // The cached user-info repository, shared with the rest of the graph.
    CloudMessagingService_MembersInjector.injectUserInfoRepository(instance, bindUserInfoRepositoryProvider.get());
    // First use of the notification manager provider creates and caches it.
    CloudMessagingService_MembersInjector.injectNotificationManager(instance, provideNotificationManagerProvider.get());
    return instance;
  }

  /**
   * Holds the Application until build(). A builder can be reused, and each build() call makes a
   * separate component with its own singletons.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // Preconditions.checkNotNull throws NullPointerException for a null application, so build()
      // never sees null from this path.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called, before any wiring runs.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // From here the constructor runs both initialize passes.
      return new DaggerAppComponent(application);
    }
  }

  /**
   * The only subcomponent with its own provider fields. The fragment argument is used nowhere
   * except the constructor call, and its API service, repository and presenter are cached per
   * subcomponent instance, not per application.
   */
  private final class GenericaComponentImpl implements GenericaComponent {
    private Provider<GenericaApiService> provideGenericaApiServiceProvider;

    private Provider<GenericaRepositoryImpl> genericaRepositoryImplProvider;

    private Provider<GenericaRepository> bindGenericaRepositoryProvider;

    private Provider<GenericaPresenter> genericaPresenterProvider;

    private Provider<GenericaContract.Presenter> bindPresenterProvider;

    private GenericaComponentImpl(GenericaFragment genericaFragment) {

      // The provider fields must be set here before inject() can be called.
      initialize(genericaFragment);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final GenericaFragment genericaFragment) {
      // This DoubleCheck belongs to this subcomponent, so two GenericaComponentImpl instances hold
      // two separate services. The service factory takes no interceptors.
      this.provideGenericaApiServiceProvider = DoubleCheck.provider(GenericaModule_Companion_ProvideApiServiceFactory.create());
      this.genericaRepositoryImplProvider = GenericaRepositoryImpl_Factory.create(provideGenericaApiServiceProvider);
      this.bindGenericaRepositoryProvider = DoubleCheck.provider(genericaRepositoryImplProvider);
      // The presenter factory reads the cached repository and is itself wrapped on the next line.
      // Repeated inject() calls on one subcomponent therefore get the same presenter.
      this.genericaPresenterProvider = GenericaPresenter_Factory.create(bindGenericaRepositoryProvider);
      this.bindPresenterProvider = DoubleCheck.provider(genericaPresenterProvider);
    }

    @Override
    public void inject(GenericaFragment genericaFragment) {
      injectGenericaFragment(genericaFragment);
    }

    private GenericaFragment injectGenericaFragment(GenericaFragment instance) {
      // Presenter first, then seven members taken from the outer component's singletons. This is
      // the same set and order used by every BaseFragment injection in this class.
      BaseFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class GenericaComponentFactory implements GenericaComponent.Factory {
    @Override
    public GenericaComponent create(GenericaFragment genericaFragment) {
      // Throws NullPointerException on a null fragment, even though the subcomponent never stores
      // it.
      Preconditions.checkNotNull(genericaFragment);
      return new GenericaComponentImpl(genericaFragment);
    }
  }

  /**
   * The fragment is not stored. Each cardPresenter() call builds a new MAC manager, mobile access
   * repository and building uuid provider.
   */
  private final class CardComponentImpl implements CardComponent {
    private CardComponentImpl(CardFragment cardFragment) {
    }

    private CardPresenter cardPresenter() {
      // Eight arguments, in this constructor's order. The MAC manager, mobile access repository
      // and building uuid provider are new objects, and the remaining five are cached singletons.
      return new CardPresenter(mACManager(), application, mobileAccessRepositoryImpl(), bindEmbraceEventsListenerProvider.get(), provideSharedPreferencesProvider.get(), bindLocalizedStringsProvider.get(), defaultBuildingUuidInfoProviderImpl(), provideTrackEventListenerProvider.get());
    }

    @Override
    public void inject(CardFragment cardFragment) {
      injectCardFragment(cardFragment);
    }

    private CardFragment injectCardFragment(CardFragment instance) {
      // A new presenter on every inject, so injecting the same fragment twice replaces its
      // presenter with a different one.
      BaseFragment_MembersInjector.injectPresenter(instance, cardPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class CardComponentFactory implements CardComponent.Factory {
    @Override
    public CardComponent create(CardFragment cardFragment) {
      // Rejects a null fragment with NullPointerException, like every factory in this class.
      Preconditions.checkNotNull(cardFragment);
      return new CardComponentImpl(cardFragment);
    }
  }

  /**
   * The fragment is not stored. The presenter needs only the localized strings provider.
   */
  private final class MobileAccessSwitchComponentImpl implements MobileAccessSwitchComponent {
    private MobileAccessSwitchComponentImpl(MobileAccessSwitchFragment mobileAccessSwitchFragment) {
    }

    private MobileAccessSwitchPresenter mobileAccessSwitchPresenter() {
      return new MobileAccessSwitchPresenter(bindLocalizedStringsProvider.get());
    }

    @Override
    public void inject(MobileAccessSwitchFragment mobileAccessSwitchFragment) {
      injectMobileAccessSwitchFragment(mobileAccessSwitchFragment);
    }

    /**
     * Same eight-member injection as the other BaseFragment screens, with a presenter built per
     * call.
     */
    private MobileAccessSwitchFragment injectMobileAccessSwitchFragment(MobileAccessSwitchFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, mobileAccessSwitchPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class MobileAccessSwitchComponentFactory implements MobileAccessSwitchComponent.Factory {
    @Override
    public MobileAccessSwitchComponent create(MobileAccessSwitchFragment mobileAccessSwitchFragment) {
      Preconditions.checkNotNull(mobileAccessSwitchFragment);
      return new MobileAccessSwitchComponentImpl(mobileAccessSwitchFragment);
    }
  }

  /**
   * The fragment is not stored. This presenter gathers the most per-call helpers of any here.
   */
  private final class MobileAccessParentComponentImpl implements MobileAccessParentComponent {
    private MobileAccessParentComponentImpl(MobileAccessParentFragment mobileAccessParentFragment) {
    }

    private MobileAccessParentPresenter mobileAccessParentPresenter() {
      // Nine arguments. A new MAC manager, mobile access repository, building uuid provider and
      // contact-us listener are built per call, and this is the only reader of the location
      // manager.
      return new MobileAccessParentPresenter(mACManager(), mobileAccessRepositoryImpl(), defaultBuildingUuidInfoProviderImpl(), contactUsFlowListenerImpl(), bindEmbraceEventsListenerProvider.get(), provideLocationManagerProvider.get(), bindLocalizedStringsProvider.get(), provideTrackEventListenerProvider.get(), provideSharedPreferencesProvider.get());
    }

    @Override
    public void inject(MobileAccessParentFragment mobileAccessParentFragment) {
      injectMobileAccessParentFragment(mobileAccessParentFragment);
    }

    private MobileAccessParentFragment injectMobileAccessParentFragment(MobileAccessParentFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, mobileAccessParentPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class MobileAccessParentComponentFactory implements MobileAccessParentComponent.Factory {
    @Override
    public MobileAccessParentComponent create(MobileAccessParentFragment mobileAccessParentFragment) {
      Preconditions.checkNotNull(mobileAccessParentFragment);
      return new MobileAccessParentComponentImpl(mobileAccessParentFragment);
    }
  }

  /**
   * Keeps the fragment only to build routers from it.
   */
  private final class LivesafeParentComponentImpl implements LivesafeParentComponent {
    private final LivesafeParentFragment fragment;

    private LivesafeParentComponentImpl(LivesafeParentFragment livesafeParentFragmentParam) {
      // Stored so livesafeParentRouter() can build a new router around it on each presenter
      // creation.
      this.fragment = livesafeParentFragmentParam;

    }

    private LivesafeParentRouter livesafeParentRouter() {
      return new LivesafeParentRouter(fragment);
    }

    private LivesafeParentPresenter livesafeParentPresenter() {
      // The keys provider is constructed with new and has no provider behind it, so each presenter
      // gets its own. The organization repository is the cached one.
      return new LivesafeParentPresenter(application, livesafeParentRouter(), defaultBuildingUuidInfoProviderImpl(), bindOrganizationRepositoryProvider.get(), bindLocalizedStringsProvider.get(), new LivesafeKeysProviderImpl());
    }

    @Override
    public void inject(LivesafeParentFragment livesafeParentFragment) {
      injectLivesafeParentFragment(livesafeParentFragment);
    }

    private LivesafeParentFragment injectLivesafeParentFragment(LivesafeParentFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, livesafeParentPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class LivesafeParentComponentFactory implements LivesafeParentComponent.Factory {
    @Override
    public LivesafeParentComponent create(LivesafeParentFragment livesafeParentFragmentParam) {
      Preconditions.checkNotNull(livesafeParentFragmentParam);
      return new LivesafeParentComponentImpl(livesafeParentFragmentParam);
    }
  }

  /**
   * Keeps the fragment for its router.
   */
  private final class TakeActionComponentImpl implements TakeActionComponent {
    private final TakeActionFragment fragment;

    private TakeActionComponentImpl(TakeActionFragment takeActionFragmentParam) {
      this.fragment = takeActionFragmentParam;

    }

    private TakeActionRouter takeActionRouter() {
      return new TakeActionRouter(fragment);
    }

    private TakeActionPresenter takeActionPresenter() {
      // Uses a new module customizations provider and a new router, plus the Application and the
      // localized strings provider.
      return new TakeActionPresenter(takeActionRouter(), defaultModuleCustomizationsProviderImpl(), application, bindLocalizedStringsProvider.get());
    }

    @Override
    public void inject(TakeActionFragment takeActionFragment) {
      injectTakeActionFragment(takeActionFragment);
    }

    private TakeActionFragment injectTakeActionFragment(TakeActionFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, takeActionPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class TakeActionComponentFactory implements TakeActionComponent.Factory {
    @Override
    public TakeActionComponent create(TakeActionFragment takeActionFragmentParam) {
      Preconditions.checkNotNull(takeActionFragmentParam);
      return new TakeActionComponentImpl(takeActionFragmentParam);
    }
  }

  /**
   * Keeps the fragment for its router.
   */
  private final class ReportsComponentImpl implements ReportsComponent {
    private final ReportsFragment fragment;

    private ReportsComponentImpl(ReportsFragment reportsFragmentParam) {
      this.fragment = reportsFragmentParam;

    }

    private ReportsRouter reportsRouter() {
      return new ReportsRouter(fragment);
    }

    private ReportsPresenter reportsPresenter() {
      // The presenter's only dependency is a new router around the stored fragment.
      return new ReportsPresenter(reportsRouter());
    }

    @Override
    public void inject(ReportsFragment reportsFragment) {
      injectReportsFragment(reportsFragment);
    }

    private ReportsFragment injectReportsFragment(ReportsFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, reportsPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class ReportsComponentFactory implements ReportsComponent.Factory {
    @Override
    public ReportsComponent create(ReportsFragment reportsFragmentParam) {
      Preconditions.checkNotNull(reportsFragmentParam);
      return new ReportsComponentImpl(reportsFragmentParam);
    }
  }

  /**
   * Keeps the fragment for its router.
   */
  private final class ReportIncidentComponentImpl implements ReportIncidentComponent {
    private final ReportIncidentFragment fragment;

    private ReportIncidentComponentImpl(ReportIncidentFragment reportIncidentFragmentParam) {
      this.fragment = reportIncidentFragmentParam;

    }

    private ReportIncidentRouter reportIncidentRouter() {
      return new ReportIncidentRouter(fragment);
    }

    private ReportIncidentPresenter reportIncidentPresenter() {
      // The Application, a new router, and the cached events listener and localized strings
      // provider.
      return new ReportIncidentPresenter(application, reportIncidentRouter(), bindEmbraceEventsListenerProvider.get(), bindLocalizedStringsProvider.get());
    }

    @Override
    public void inject(ReportIncidentFragment reportIncidentFragment) {
      injectReportIncidentFragment(reportIncidentFragment);
    }

    private ReportIncidentFragment injectReportIncidentFragment(ReportIncidentFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, reportIncidentPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class ReportIncidentComponentFactory implements ReportIncidentComponent.Factory {
    @Override
    public ReportIncidentComponent create(ReportIncidentFragment reportIncidentFragmentParam) {
      Preconditions.checkNotNull(reportIncidentFragmentParam);
      return new ReportIncidentComponentImpl(reportIncidentFragmentParam);
    }
  }

  /**
   * The fragment is not stored, and this screen has no router.
   */
  private final class EmergencyOptionsComponentImpl implements EmergencyOptionsComponent {
    private EmergencyOptionsComponentImpl(
        EmergencyOptionsFragment emergencyOptionsFragmentParam) {

    }

    private EmergencyOptionsPresenter emergencyOptionsPresenter() {
      // Built only from the Application and two cached singletons.
      return new EmergencyOptionsPresenter(application, bindEmbraceEventsListenerProvider.get(), bindLocalizedStringsProvider.get());
    }

    @Override
    public void inject(EmergencyOptionsFragment emergencyOptionsFragment) {
      injectEmergencyOptionsFragment(emergencyOptionsFragment);
    }

    private EmergencyOptionsFragment injectEmergencyOptionsFragment(EmergencyOptionsFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, emergencyOptionsPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class EmergencyOptionsComponentFactory implements EmergencyOptionsComponent.Factory {
    @Override
    public EmergencyOptionsComponent create(
        EmergencyOptionsFragment emergencyOptionsFragmentParam) {
      Preconditions.checkNotNull(emergencyOptionsFragmentParam);
      return new EmergencyOptionsComponentImpl(emergencyOptionsFragmentParam);
    }
  }

  /**
   * Keeps the fragment for its router.
   */
  private final class OrderAheadParentComponentImpl implements OrderAheadParentComponent {
    private final OrderAheadParentFragment fragment;

    private OrderAheadParentComponentImpl(
        OrderAheadParentFragment orderAheadParentFragmentParam) {
      this.fragment = orderAheadParentFragmentParam;

    }

    private OrderAheadParentRouter orderAheadParentRouter() {
      return new OrderAheadParentRouter(fragment);
    }

    private OrderAheadParentPresenter orderAheadParentPresenter() {
      // Unlike the other order-ahead presenters, this one takes no order-ahead repository. It does
      // get a new building uuid provider.
      return new OrderAheadParentPresenter(application, orderAheadParentRouter(), defaultBuildingUuidInfoProviderImpl(), bindLocalizedStringsProvider.get());
    }

    @Override
    public void inject(OrderAheadParentFragment orderAheadParentFragment) {
      injectOrderAheadParentFragment(orderAheadParentFragment);
    }

    private OrderAheadParentFragment injectOrderAheadParentFragment(OrderAheadParentFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, orderAheadParentPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class OrderAheadParentComponentFactory implements OrderAheadParentComponent.Factory {
    @Override
    public OrderAheadParentComponent create(
        OrderAheadParentFragment orderAheadParentFragmentParam) {
      Preconditions.checkNotNull(orderAheadParentFragmentParam);
      return new OrderAheadParentComponentImpl(orderAheadParentFragmentParam);
    }
  }

  /**
   * Keeps the fragment for its router.
   */
  private final class DeliveryComponentImpl implements DeliveryComponent {
    private final DeliveryFragment fragment;

    private DeliveryComponentImpl(DeliveryFragment deliveryFragmentParam) {
      this.fragment = deliveryFragmentParam;

    }

    private DeliveryRouter deliveryRouter() {
      return new DeliveryRouter(fragment);
    }

    private DeliveryPresenter deliveryPresenter() {
      // Gets its own new order-ahead repository and default building provider per call.
      return new DeliveryPresenter(deliveryRouter(), bindEmbraceEventsListenerProvider.get(), orderAheadRepositoryImpl(), defaultBuildingProviderImpl(), bindLocalizedStringsProvider.get(), provideSharedPreferencesProvider.get());
    }

    @Override
    public void inject(DeliveryFragment deliveryFragment) {
      injectDeliveryFragment(deliveryFragment);
    }

    private DeliveryFragment injectDeliveryFragment(DeliveryFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, deliveryPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class DeliveryComponentFactory implements DeliveryComponent.Factory {
    @Override
    public DeliveryComponent create(DeliveryFragment deliveryFragmentParam) {
      Preconditions.checkNotNull(deliveryFragmentParam);
      return new DeliveryComponentImpl(deliveryFragmentParam);
    }
  }

  /**
   * Keeps the fragment for its router.
   */
  private final class DeliveryDetailsComponentImpl implements DeliveryDetailsComponent {
    private final DeliveryDetailsFragment fragment;

    private DeliveryDetailsComponentImpl(
        DeliveryDetailsFragment deliveryDetailsFragmentParam) {
      this.fragment = deliveryDetailsFragmentParam;

    }

    private DeliveryDetailsRouter deliveryDetailsRouter() {
      return new DeliveryDetailsRouter(fragment);
    }

    private DeliveryDetailsPresenter deliveryDetailsPresenter() {
      // Takes a new order-ahead repository, a new default building provider and a new user uuid
      // provider, with no sharing between calls.
      return new DeliveryDetailsPresenter(deliveryDetailsRouter(), orderAheadRepositoryImpl(), defaultBuildingProviderImpl(), userUuidInfoProviderImpl(), bindLocalizedStringsProvider.get(), bindEmbraceEventsListenerProvider.get(), provideSharedPreferencesProvider.get());
    }

    @Override
    public void inject(DeliveryDetailsFragment deliveryDetailsFragment) {
      injectDeliveryDetailsFragment(deliveryDetailsFragment);
    }

    private DeliveryDetailsFragment injectDeliveryDetailsFragment(DeliveryDetailsFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, deliveryDetailsPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class DeliveryDetailsComponentFactory implements DeliveryDetailsComponent.Factory {
    @Override
    public DeliveryDetailsComponent create(
        DeliveryDetailsFragment deliveryDetailsFragmentParam) {
      Preconditions.checkNotNull(deliveryDetailsFragmentParam);
      return new DeliveryDetailsComponentImpl(deliveryDetailsFragmentParam);
    }
  }

  /**
   * Keeps the fragment for its router.
   */
  private final class MainMenuComponentImpl implements MainMenuComponent {
    private final MainMenuFragment fragment;

    private MainMenuComponentImpl(MainMenuFragment mainMenuFragmentParam) {
      this.fragment = mainMenuFragmentParam;

    }

    private MainMenuRouter mainMenuRouter() {
      return new MainMenuRouter(fragment);
    }

    private MainMenuPresenter mainMenuPresenter() {
      // Seven arguments, in the constructor's declared order. The repository and building provider
      // are new, and the rest are cached.
      return new MainMenuPresenter(mainMenuRouter(), orderAheadRepositoryImpl(), bindEmbraceEventsListenerProvider.get(), bindLocalizedStringsProvider.get(), defaultBuildingProviderImpl(), provideSharedPreferencesProvider.get(), provideTrackEventListenerProvider.get());
    }

    @Override
    public void inject(MainMenuFragment mainMenuFragment) {
      injectMainMenuFragment(mainMenuFragment);
    }

    private MainMenuFragment injectMainMenuFragment(MainMenuFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, mainMenuPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class MainMenuComponentFactory implements MainMenuComponent.Factory {
    @Override
    public MainMenuComponent create(MainMenuFragment mainMenuFragmentParam) {
      Preconditions.checkNotNull(mainMenuFragmentParam);
      return new MainMenuComponentImpl(mainMenuFragmentParam);
    }
  }

  /**
   * Keeps the fragment for its router.
   */
  private final class PickUpComponentImpl implements PickUpComponent {
    private final PickUpFragment fragment;

    private PickUpComponentImpl(PickUpFragment pickUpFragmentParam) {
      this.fragment = pickUpFragmentParam;

    }

    private PickUpRouter pickUpRouter() {
      return new PickUpRouter(fragment);
    }

    private PickUpPresenter pickUpPresenter() {
      // A new router and repository per call, plus two cached singletons.
      return new PickUpPresenter(pickUpRouter(), bindEmbraceEventsListenerProvider.get(), orderAheadRepositoryImpl(), bindLocalizedStringsProvider.get());
    }

    @Override
    public void inject(PickUpFragment pickUpFragment) {
      injectPickUpFragment(pickUpFragment);
    }

    private PickUpFragment injectPickUpFragment(PickUpFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, pickUpPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class PickUpComponentFactory implements PickUpComponent.Factory {
    @Override
    public PickUpComponent create(PickUpFragment pickUpFragmentParam) {
      Preconditions.checkNotNull(pickUpFragmentParam);
      return new PickUpComponentImpl(pickUpFragmentParam);
    }
  }

  /**
   * Keeps the fragment for its router.
   */
  private final class MenuComponentImpl implements MenuComponent {
    private final MenuFragment fragment;

    private MenuComponentImpl(MenuFragment menuFragmentParam) {
      this.fragment = menuFragmentParam;

    }

    private MenuRouter menuRouter() {
      return new MenuRouter(fragment);
    }

    private MenuPresenter menuPresenter() {
      // Also receives the cached track event listener, alongside a new router and repository.
      return new MenuPresenter(menuRouter(), orderAheadRepositoryImpl(), bindEmbraceEventsListenerProvider.get(), bindLocalizedStringsProvider.get(), provideTrackEventListenerProvider.get());
    }

    @Override
    public void inject(MenuFragment menuFragment) {
      injectMenuFragment(menuFragment);
    }

    private MenuFragment injectMenuFragment(MenuFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, menuPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class MenuComponentFactory implements MenuComponent.Factory {
    @Override
    public MenuComponent create(MenuFragment menuFragmentParam) {
      Preconditions.checkNotNull(menuFragmentParam);
      return new MenuComponentImpl(menuFragmentParam);
    }
  }

  /**
   * Keeps the fragment for its router.
   */
  private final class AddAddressDeliveryComponentImpl implements AddAddressDeliveryComponent {
    private final AddAddressDeliveryFragment fragment;

    private AddAddressDeliveryComponentImpl(
        AddAddressDeliveryFragment addAddressDeliveryFragmentParam) {
      this.fragment = addAddressDeliveryFragmentParam;

    }

    private AddAddressDeliveryRouter addAddressDeliveryRouter() {
      return new AddAddressDeliveryRouter(fragment);
    }

    private AddAddressDeliveryPresenter addAddressDeliveryPresenter() {
      // Pairs a new order-ahead repository with a new user uuid provider.
      return new AddAddressDeliveryPresenter(addAddressDeliveryRouter(), orderAheadRepositoryImpl(), bindLocalizedStringsProvider.get(), userUuidInfoProviderImpl(), bindEmbraceEventsListenerProvider.get());
    }

    @Override
    public void inject(AddAddressDeliveryFragment addAddressDeliveryFragment) {
      injectAddAddressDeliveryFragment(addAddressDeliveryFragment);
    }

    private AddAddressDeliveryFragment injectAddAddressDeliveryFragment(AddAddressDeliveryFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, addAddressDeliveryPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class AddAddressDeliveryComponentFactory implements AddAddressDeliveryComponent.Factory {
    @Override
    public AddAddressDeliveryComponent create(
        AddAddressDeliveryFragment addAddressDeliveryFragmentParam) {
      Preconditions.checkNotNull(addAddressDeliveryFragmentParam);
      return new AddAddressDeliveryComponentImpl(addAddressDeliveryFragmentParam);
    }
  }

  /**
   * The bottom sheet is not stored, and this subcomponent has no router.
   */
  private final class CountryPickerComponentImpl implements CountryPickerComponent {
    private CountryPickerComponentImpl(CountryPickerBottomSheet countryPickerBottomSheetParam) {

    }

    private CountryPickerPresenter countryPickerPresenter() {
      // The presenter's only dependency is a new order-ahead repository.
      return new CountryPickerPresenter(orderAheadRepositoryImpl());
    }

    @Override
    public void inject(CountryPickerBottomSheet countryPickerBottomSheet) {
      injectCountryPickerBottomSheet(countryPickerBottomSheet);
    }

    private CountryPickerBottomSheet injectCountryPickerBottomSheet(
        CountryPickerBottomSheet instance) {
      // The bottom sheet has its own members injector and receives only a presenter, fonts and
      // colors, not the eight BaseFragment members.
      CountryPickerBottomSheet_MembersInjector.injectPresenter(instance, countryPickerPresenter());
      CountryPickerBottomSheet_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      CountryPickerBottomSheet_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class CountryPickerComponentFactory implements CountryPickerComponent.Factory {
    @Override
    public CountryPickerComponent create(
        CountryPickerBottomSheet countryPickerBottomSheetParam) {
      Preconditions.checkNotNull(countryPickerBottomSheetParam);
      return new CountryPickerComponentImpl(countryPickerBottomSheetParam);
    }
  }

  /**
   * Keeps the fragment for its router.
   */
  private final class MenuItemComponentImpl implements MenuItemComponent {
    private final MenuItemFragment fragment;

    private MenuItemComponentImpl(MenuItemFragment menuItemFragmentParam) {
      this.fragment = menuItemFragmentParam;

    }

    private MenuItemRouter menuItemRouter() {
      return new MenuItemRouter(fragment);
    }

    private MenuItemPresenter menuItemPresenter() {
      // A new router and repository per call, plus the cached events listener and localized
      // strings provider.
      return new MenuItemPresenter(menuItemRouter(), orderAheadRepositoryImpl(), bindEmbraceEventsListenerProvider.get(), bindLocalizedStringsProvider.get());
    }

    @Override
    public void inject(MenuItemFragment menuItemFragment) {
      injectMenuItemFragment(menuItemFragment);
    }

    private MenuItemFragment injectMenuItemFragment(MenuItemFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, menuItemPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class MenuItemComponentFactory implements MenuItemComponent.Factory {
    @Override
    public MenuItemComponent create(MenuItemFragment menuItemFragmentParam) {
      Preconditions.checkNotNull(menuItemFragmentParam);
      return new MenuItemComponentImpl(menuItemFragmentParam);
    }
  }

  /**
   * The fragment is not stored.
   */
  private final class ProxyMobileAccessComponentImpl implements ProxyMobileAccessComponent {
    private ProxyMobileAccessComponentImpl(
        ProxyMobileAccessFragment proxyMobileAccessFragmentParam) {

    }

    private ProxySdkManager proxySdkManager() {
      // A new SDK manager per call, built from the Application and the shared SharedPreferences.
      return new ProxySdkManager(application, provideSharedPreferencesProvider.get());
    }

    private ProxyMobileAccessPresenter proxyMobileAccessPresenter() {
      // Eight arguments, including a new SDK manager, a new module customizations provider and a
      // new building uuid provider. The Application also appears as its own argument.
      return new ProxyMobileAccessPresenter(proxySdkManager(), defaultModuleCustomizationsProviderImpl(), application, provideSharedPreferencesProvider.get(), bindLocalizedStringsProvider.get(), defaultBuildingUuidInfoProviderImpl(), provideTrackEventListenerProvider.get(), bindEmbraceEventsListenerProvider.get());
    }

    @Override
    public void inject(ProxyMobileAccessFragment proxyMobileAccessFragment) {
      injectProxyMobileAccessFragment(proxyMobileAccessFragment);
    }

    private ProxyMobileAccessFragment injectProxyMobileAccessFragment(
        ProxyMobileAccessFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, proxyMobileAccessPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class ProxyMobileAccessComponentFactory implements ProxyMobileAccessComponent.Factory {
    @Override
    public ProxyMobileAccessComponent create(
        ProxyMobileAccessFragment proxyMobileAccessFragmentParam) {
      Preconditions.checkNotNull(proxyMobileAccessFragmentParam);
      return new ProxyMobileAccessComponentImpl(proxyMobileAccessFragmentParam);
    }
  }

  /**
   * The fragment is not stored.
   */
  private final class RequestAccessComponentImpl implements RequestAccessComponent {
    private RequestAccessComponentImpl(RequestAccessFragment requestAccessFragmentParam) {

    }

    private RequestAccessPresenter requestAccessPresenter() {
      // A new mobile access repository and building uuid provider per call, plus cached
      // preferences and strings.
      return new RequestAccessPresenter(mobileAccessRepositoryImpl(), defaultBuildingUuidInfoProviderImpl(), provideSharedPreferencesProvider.get(), bindLocalizedStringsProvider.get());
    }

    @Override
    public void inject(RequestAccessFragment requestAccessFragment) {
      injectRequestAccessFragment(requestAccessFragment);
    }

    private RequestAccessFragment injectRequestAccessFragment(RequestAccessFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, requestAccessPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class RequestAccessComponentFactory implements RequestAccessComponent.Factory {
    @Override
    public RequestAccessComponent create(RequestAccessFragment requestAccessFragmentParam) {
      Preconditions.checkNotNull(requestAccessFragmentParam);
      return new RequestAccessComponentImpl(requestAccessFragmentParam);
    }
  }

  /**
   * The fragment is not kept. Each presenter receives its own new DallanexSdk.
   */
  private final class DallanexPinComponentImpl implements DallanexPinComponent {
    /**
     * The constructor ignores its argument; the factory has already checked it for null.
     */
    private DallanexPinComponentImpl(DallanexPinFragment dallanexPinFragment) {

    }

    private DallanexPinPresenter dallanexPinPresenter() {
      // Arguments are the Application, a new DallanexSdk and the localized strings provider. The
      // presenter is rebuilt on every inject.
      return new DallanexPinPresenter(application, dallanexSdkImpl(), bindLocalizedStringsProvider.get());
    }

    @Override
    public void inject(DallanexPinFragment dallanexPinFragment) {
      injectDallanexPinFragment(dallanexPinFragment);
    }

    private DallanexPinFragment injectDallanexPinFragment(DallanexPinFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, dallanexPinPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class DallanexPinComponentFactory implements DallanexPinComponent.Factory {
    @Override
    public DallanexPinComponent create(DallanexPinFragment dallanexPinFragment) {
      Preconditions.checkNotNull(dallanexPinFragment);
      return new DallanexPinComponentImpl(dallanexPinFragment);
    }
  }

  /**
   * The fragment is not kept. Each presenter gets a new DallanexSdk.
   */
  private final class DallanexRegisterComponentImpl implements DallanexRegisterComponent {
    /**
     * The constructor ignores its argument.
     */
    private DallanexRegisterComponentImpl(DallanexRegisterFragment dallanexRegisterFragment) {

    }

    private DallanexRegisterPresenter dallanexRegisterPresenter() {
      // SharedPreferences is passed both directly and inside the new SDK, and the presenter is
      // rebuilt on every inject.
      return new DallanexRegisterPresenter(application, provideSharedPreferencesProvider.get(), dallanexSdkImpl());
    }

    @Override
    public void inject(DallanexRegisterFragment dallanexRegisterFragment) {
      injectDallanexRegisterFragment(dallanexRegisterFragment);
    }

    private DallanexRegisterFragment injectDallanexRegisterFragment(DallanexRegisterFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, dallanexRegisterPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class DallanexRegisterComponentFactory implements DallanexRegisterComponent.Factory {
    @Override
    public DallanexRegisterComponent create(DallanexRegisterFragment dallanexRegisterFragment) {
      Preconditions.checkNotNull(dallanexRegisterFragment);
      return new DallanexRegisterComponentImpl(dallanexRegisterFragment);
    }
  }

  /**
   * The fragment is not kept. A new DallanexSdk and building info provider are created per
   * presenter.
   */
  private final class DallanexCardComponentImpl implements DallanexCardComponent {
    /**
     * The constructor ignores its argument.
     */
    private DallanexCardComponentImpl(DallanexCardFragment dallanexCardFragment) {

    }

    private DallanexCardPresenter dallanexCardPresenter() {
      // Five arguments in this constructor's order. Only the SDK and building uuid provider are
      // new objects.
      return new DallanexCardPresenter(dallanexSdkImpl(), bindLocalizedStringsProvider.get(), provideSharedPreferencesProvider.get(), bindEmbraceEventsListenerProvider.get(), defaultBuildingUuidInfoProviderImpl());
    }

    @Override
    public void inject(DallanexCardFragment dallanexCardFragment) {
      injectDallanexCardFragment(dallanexCardFragment);
    }

    private DallanexCardFragment injectDallanexCardFragment(DallanexCardFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, dallanexCardPresenter());
      BaseFragment_MembersInjector.injectDarklyListener(instance, bindForceDarklyListenerProvider.get());
      BaseFragment_MembersInjector.injectAppboyListener(instance, bindAppboyListenerProvider.get());
      BaseFragment_MembersInjector.injectPendoListener(instance, bindPendoListenerProvider.get());
      BaseFragment_MembersInjector.injectPrimaryColorProvider(instance, bindPrimaryColorProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      BaseFragment_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class DallanexCardComponentFactory implements DallanexCardComponent.Factory {
    @Override
    public DallanexCardComponent create(DallanexCardFragment dallanexCardFragment) {
      Preconditions.checkNotNull(dallanexCardFragment);
      return new DallanexCardComponentImpl(dallanexCardFragment);
    }
  }

  /**
   * The dialog is not stored, and there is no presenter here.
   */
  private final class DialogBottomSheetComponentImpl implements DialogBottomSheetComponent {
    private DialogBottomSheetComponentImpl(
        ConfirmationBottomSheetDialog confirmationBottomSheetDialog) {

    }

    @Override
    public void inject(ConfirmationBottomSheetDialog confirmationBottomSheetDialog) {
      injectConfirmationBottomSheetDialog(confirmationBottomSheetDialog);
    }

    private ConfirmationBottomSheetDialog injectConfirmationBottomSheetDialog(
        ConfirmationBottomSheetDialog instance) {
      // The dialog's own members injector sets only fonts and colors, taken from the cached
      // providers.
      ConfirmationBottomSheetDialog_MembersInjector.injectFontsProvider(instance, bindFontsProvider.get());
      ConfirmationBottomSheetDialog_MembersInjector.injectColorsProvider(instance, bindColorsProvider.get());
      return instance;
    }
  }

  private final class DialogBottomSheetComponentFactory implements DialogBottomSheetComponent.Factory {
    @Override
    public DialogBottomSheetComponent create(
        ConfirmationBottomSheetDialog confirmationBottomSheetDialog) {
      // Throws NullPointerException for a null dialog before creating the subcomponent.
      Preconditions.checkNotNull(confirmationBottomSheetDialog);
      return new DialogBottomSheetComponentImpl(confirmationBottomSheetDialog);
    }
  }
}
