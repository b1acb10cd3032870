package qaz.sillysmiles.livewallpapers;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int slide_down=0x7f01003a;
    public static int slide_left=0x7f01003b;
    public static int slide_right=0x7f01003c;
    public static int slide_up=0x7f01003d;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_loading=0x7f08010a;
    public static int bg_menu=0x7f08010b;
    public static int cover_default=0x7f080167;
    public static int icon_1star=0x7f0801d5;
    public static int icon_512=0x7f0801d6;
    public static int icon_5star=0x7f0801d7;
    public static int icon_back=0x7f0801d8;
    public static int icon_close=0x7f0801d9;
    public static int icon_color=0x7f0801dc;
    public static int icon_config=0x7f0801dd;
    public static int icon_later=0x7f0801de;
    public static int icon_random=0x7f0801df;
    public static int icon_reset=0x7f0801e0;
    public static int icon_type_cate_photo=0x7f0801e1;
    public static int icon_type_cate_video=0x7f0801e2;
    public static int icon_type_video=0x7f0801e3;
    public static int icon_video_ad=0x7f0801e4;
    public static int icon_view=0x7f0801e5;
    public static int icon_wallpaper=0x7f0801e6;
    public static int mask_1=0x7f0801f4;
    public static int mask_2=0x7f0801f5;
    public static int mask_4=0x7f0801f6;
    public static int mask_5=0x7f0801f7;
    public static int mask_6=0x7f0801f8;
    public static int mask_7=0x7f0801f9;
    public static int mask_8=0x7f0801fa;
    public static int mask_9=0x7f0801fb;
    public static int progress_bar_horizontal=0x7f0802df;
    public static int tutorial_1=0x7f0803a8;
    public static int tutorial_2=0x7f0803a9;
    public static int tutorial_3=0x7f0803aa;
    public static int tutorial_4=0x7f0803ab;
  }

  public static final class id {
    private id() {}

    public static int ad_advertiser=0x7f0a0057;
    public static int ad_app_icon=0x7f0a0058;
    public static int ad_body=0x7f0a0059;
    public static int ad_call_to_action=0x7f0a005a;
    public static int ad_headline=0x7f0a005e;
    public static int ad_layout_install=0x7f0a005f;
    public static int ad_media=0x7f0a0060;
    public static int ad_price=0x7f0a0062;
    public static int ad_stars=0x7f0a0063;
    public static int ad_store=0x7f0a0064;
    public static int btnApply=0x7f0a00d1;
    public static int btnAuto=0x7f0a00d2;
    public static int btnBack=0x7f0a00d3;
    public static int btnChooseLiveWallpaper=0x7f0a00d4;
    public static int btnLoadDone=0x7f0a00d6;
    public static int btnNext=0x7f0a00d7;
    public static int btnNo=0x7f0a00d8;
    public static int btnPrivacyPolicy=0x7f0a00d9;
    public static int btnRandom=0x7f0a00da;
    public static int btnRate1Star=0x7f0a00db;
    public static int btnRate5Star=0x7f0a00dc;
    public static int btnRateLater=0x7f0a00dd;
    public static int btnReset=0x7f0a00de;
    public static int btnSetLiveWallpaper=0x7f0a00df;
    public static int btnStartNow=0x7f0a00e0;
    public static int btnYes=0x7f0a00e1;
    public static int checkbox=0x7f0a00f5;
    public static int checkboxActive=0x7f0a00f6;
    public static int checkboxAuto=0x7f0a00f7;
    public static int checkboxHorizontal=0x7f0a00f8;
    public static int checkboxVertical=0x7f0a00f9;
    public static int containerPlayerView=0x7f0a0112;
    public static int groupPlayType=0x7f0a01a4;
    public static int groupSpeed=0x7f0a01a5;
    public static int groupTouch=0x7f0a01a6;
    public static int iconVideo=0x7f0a01b3;
    public static int imageCateType=0x7f0a01ba;
    public static int imageCover=0x7f0a01bb;
    public static int imageView=0x7f0a01bc;
    public static int imageViewBlur=0x7f0a01bd;
    public static int imageview=0x7f0a01c1;
    public static int imgThumb=0x7f0a01c2;
    public static int includeLayoutRate=0x7f0a01c4;
    public static int includeLayoutTutorialDone=0x7f0a01c5;
    public static int includeLayoutTutorialFlip=0x7f0a01c6;
    public static int includeLayoutTutorialOverlay=0x7f0a01c7;
    public static int includeLayoutTutorialSpeed=0x7f0a01c8;
    public static int includeLayoutWelcome=0x7f0a01c9;
    public static int layoutAds=0x7f0a01dc;
    public static int layoutAds180=0x7f0a01dd;
    public static int layoutAdsLoadDone=0x7f0a01de;
    public static int layoutAdsMenu=0x7f0a01df;
    public static int layoutAdsTutorialDone=0x7f0a01e0;
    public static int layoutConfigEyeProtection=0x7f0a01e1;
    public static int layoutContainerEase=0x7f0a01e2;
    public static int layoutContainerMask=0x7f0a01e3;
    public static int layoutContent=0x7f0a01e4;
    public static int layoutLoadDone=0x7f0a01e5;
    public static int layoutLoading=0x7f0a01e6;
    public static int layoutRateContent=0x7f0a01e7;
    public static int layoutSeekbarColor=0x7f0a01e9;
    public static int loading=0x7f0a01f4;
    public static int loadingLoadResource=0x7f0a01f5;
    public static int main=0x7f0a01fa;
    public static int mask_1=0x7f0a01fc;
    public static int parentVideoView=0x7f0a0337;
    public static int popupWatchVideoAds=0x7f0a0340;
    public static int progressBar2=0x7f0a0345;
    public static int radioAutoPlay=0x7f0a034a;
    public static int radioButton=0x7f0a034b;
    public static int radioButtonBottom=0x7f0a034c;
    public static int radioButtonCenter=0x7f0a034d;
    public static int radioButtonFast=0x7f0a034e;
    public static int radioButtonNormal=0x7f0a034f;
    public static int radioButtonSlow=0x7f0a0350;
    public static int radioButtonTop=0x7f0a0351;
    public static int radioGroupPosition=0x7f0a0352;
    public static int radioPlayTypeRestart=0x7f0a0353;
    public static int radioPlayTypeReverse=0x7f0a0354;
    public static int radioPlayTypeStart=0x7f0a0355;
    public static int radioTouchToPlay=0x7f0a0356;
    public static int recyclerView=0x7f0a0359;
    public static int rootView=0x7f0a036a;
    public static int rootViewLayoutRate=0x7f0a036b;
    public static int seekBarAlpha=0x7f0a0383;
    public static int seekBarBlue=0x7f0a0384;
    public static int seekBarGreen=0x7f0a0385;
    public static int seekBarRed=0x7f0a0386;
    public static int seekBarTime=0x7f0a0387;
    public static int tabLayout=0x7f0a03b9;
    public static int tabText=0x7f0a03bb;
    public static int txtName=0x7f0a03f3;
    public static int txtPercent=0x7f0a03f5;
    public static int txtTime=0x7f0a03f6;
    public static int viewPager=0x7f0a0400;
  }

  public static final class layout {
    private layout() {}

    public static int activity_cate_wallpaper=0x7f0d001c;
    public static int activity_cmp=0x7f0d001d;
    public static int activity_menu=0x7f0d001e;
    public static int activity_setting_live_wallpaper=0x7f0d001f;
    public static int activity_wallpaper=0x7f0d0020;
    public static int admob_native_ad_180_layout=0x7f0d0022;
    public static int admob_native_ad_180_layout_2=0x7f0d0023;
    public static int admob_native_ad_180_layout_3=0x7f0d0024;
    public static int admob_native_ad_180_layout_4=0x7f0d0025;
    public static int admob_native_ad_full_screnn_layout=0x7f0d0028;
    public static int admob_native_ad_lager_layout=0x7f0d002a;
    public static int admob_native_ad_small_layout=0x7f0d002b;
    public static int cate_wallpaper_item=0x7f0d003f;
    public static int layout_item_ease=0x7f0d006b;
    public static int layout_item_mask=0x7f0d006c;
    public static int layout_rate=0x7f0d0073;
    public static int layout_tab_color=0x7f0d0074;
    public static int layout_tab_config=0x7f0d0075;
    public static int layout_tab_eye_protection=0x7f0d0076;
    public static int layout_tutorial_1=0x7f0d0078;
    public static int layout_tutorial_2=0x7f0d0079;
    public static int layout_tutorial_3=0x7f0d007a;
    public static int layout_tutorial_done=0x7f0d007b;
    public static int layout_welcome=0x7f0d007c;
    public static int wallpaper_adapter_item=0x7f0d011b;
    public static int wallpaper_fragment=0x7f0d011c;
    public static int wallpaper_tab_title=0x7f0d011d;
  }

  public static final class string {
    private string() {}

    public static int admob_app_id=0x7f12001b;
    public static int admob_id_banner=0x7f12001c;
    public static int admob_id_interstitial_ecpm_all_prices=0x7f12001d;
    public static int admob_id_interstitial_ecpm_high=0x7f12001e;
    public static int admob_id_interstitial_ecpm_medium=0x7f12001f;
    public static int admob_id_native_ecpm_all_prices=0x7f120020;
    public static int admob_id_native_ecpm_high=0x7f120021;
    public static int admob_id_native_ecpm_medium=0x7f120022;
    public static int admob_id_open_ads_ecpm_all_prices=0x7f120023;
    public static int admob_id_open_ads_ecpm_high=0x7f120024;
    public static int admob_id_open_ads_ecpm_medium=0x7f120025;
    public static int admob_id_rewarded_interstitial=0x7f120026;
    public static int admob_id_video_ecpm_all_prices=0x7f120027;
    public static int admob_id_video_ecpm_high=0x7f120028;
    public static int admob_id_video_ecpm_medium=0x7f120029;
    public static int alpha=0x7f120060;
    public static int app_name=0x7f120062;
    public static int auto_color=0x7f12006f;
    public static int auto_play=0x7f120070;
    public static int blue=0x7f120071;
    public static int blue_color=0x7f120072;
    public static int bottom=0x7f120073;
    public static int btn_later=0x7f12007a;
    public static int btn_rate_1_star=0x7f12007b;
    public static int btn_rate_5_star=0x7f12007c;
    public static int btn_rate_later=0x7f12007d;
    public static int btn_start=0x7f12007e;
    public static int btn_yes=0x7f12007f;
    public static int center=0x7f12008a;
    public static int choose_wallpaper=0x7f12008e;
    public static int color=0x7f120090;
    public static int com_google_firebase_crashlytics_mapping_file_id=0x7f120091;
    public static int config=0x7f1200bb;
    public static int eye_protection=0x7f120106;
    public static int facebook_app_id=0x7f120109;
    public static int facebook_client_token=0x7f12010a;
    public static int facebook_interstitial=0x7f12010b;
    public static int facebook_native=0x7f12010c;
    public static int fast=0x7f120110;
    public static int flip_horizontal=0x7f120111;
    public static int flip_vertical=0x7f120112;
    public static int gcm_defaultSenderId=0x7f120113;
    public static int google_api_key=0x7f120114;
    public static int google_app_id=0x7f120115;
    public static int google_crash_reporting_api_key=0x7f120116;
    public static int google_storage_bucket=0x7f120117;
    public static int green=0x7f120118;
    public static int green_color=0x7f120119;
    public static int interpolator=0x7f12011c;
    public static int key_remote_firebase=0x7f12011e;
    public static int mes_tutorial_1=0x7f120167;
    public static int mes_tutorial_2=0x7f120168;
    public static int mes_tutorial_3=0x7f120169;
    public static int message_note=0x7f12016e;
    public static int message_video_load_fail=0x7f120172;
    public static int message_watch_video_ads=0x7f120173;
    public static int mysterious=0x7f1201b3;
    public static int next=0x7f1201b7;
    public static int none_color=0x7f1201b8;
    public static int normal=0x7f1201b9;
    public static int note_color=0x7f1201ba;
    public static int note_eye_protection=0x7f1201bb;
    public static int note_flip=0x7f1201bc;
    public static int note_play_type=0x7f1201bd;
    public static int note_position=0x7f1201be;
    public static int note_speed=0x7f1201bf;
    public static int note_start=0x7f1201c0;
    public static int note_touch_to_play=0x7f1201c1;
    public static int pic_wallpaper=0x7f1201d2;
    public static int play_type_restart=0x7f1201d3;
    public static int play_type_reverse=0x7f1201d4;
    public static int play_type_start=0x7f1201d5;
    public static int preview=0x7f1201d6;
    public static int privacy_policy=0x7f1201d7;
    public static int project_id=0x7f1201d8;
    public static int random_color=0x7f1201d9;
    public static int red=0x7f1201da;
    public static int red_color=0x7f1201db;
    public static int reset=0x7f1201dc;
    public static int set_live_wallpaper=0x7f1201e8;
    public static int silly=0x7f1201eb;
    public static int skip=0x7f1201ec;
    public static int slow=0x7f1201ed;
    public static int strong=0x7f1201f1;
    public static int strong_personality=0x7f1201f2;
    public static int time=0x7f1201fe;
    public static int title_rate=0x7f1201ff;
    public static int toast_not_available_memory=0x7f120201;
    public static int top=0x7f120202;
    public static int touch_to_play=0x7f120203;
    public static int txt_are_you_sure=0x7f12029c;
    public static int txt_choose_cate=0x7f12029d;
    public static int txt_confirm=0x7f12029e;
    public static int txt_no=0x7f12029f;
    public static int txt_yes=0x7f1202a1;
    public static int url_data_service=0x7f1202a6;
    public static int view=0x7f1202a2;
    public static int welcome_to=0x7f1202a4;
    public static int yellow_color=0x7f1202a5;
  }

  public static final class style {
    private style() {}

    public static int Theme_AppCompat_Light_NoActionBar_FullScreen=0x7f1302ac;
  }

  public static final class xml {
    private xml() {}

    public static int remote_config_defaults=0x7f150004;
    public static int wallpaper=0x7f150005;
  }
}
