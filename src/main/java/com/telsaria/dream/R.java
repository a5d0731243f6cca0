package com.telsaria.dream;

public final class R {
    private R() {}

    public static final class color {
        public static int antiFlashWhite = 2131034141;
        public static int bgColorTranslucent = 2131034146;
        public static int colorAccent = 2131034165;
        public static int colorPrimary = 2131034166;
        public static int colorPrimaryDark = 2131034167;
        public static int colorSurface = 2131034168;
        public static int dandelion = 2131034180;
        public static int divider = 2131034223;
        public static int main_searchbtn_text_color = 2131034665;
        public static int quick_silver = 2131034896;
        public static int silverFoil = 2131034903;
        public static int textColorPrimary = 2131034910;
        public static int text_gray_666666 = 2131034911;
        public static int white = 2131034914;
        public static int windowBackground = 2131034915;

        private color() {}
    }

    public static final class dimen {
        public static int dimen_14_dip = 2131099792;
        public static int dimen_16_dip = 2131099793;
        public static int dimen_18_dip = 2131099794;
        public static int dimen_28_dip = 2131099795;
        public static int dimen_38_dip = 2131099796;
        public static int dimen_48_dip = 2131099797;
        public static int dimen_85_dip = 2131099798;
        public static int main_search_text_size = 2131100202;

        private dimen() {}
    }

    public static final class drawable {
        public static int annotation = 2131165305;
        public static int bg_color_btn = 2131165308;
        public static int bg_color_n = 2131165309;
        public static int bg_color_p = 2131165310;
        public static int bg_item = 2131165311;
        public static int bg_select = 2131165312;
        public static int bgbanner = 2131165313;
        public static int bgbanner2 = 2131165314;
        public static int button_back = 2131165323;
        public static int cancel = 2131165324;
        public static int cancel_press = 2131165325;
        public static int classbak = 2131165326;
        public static int enter = 2131165351;
        public static int favbak = 2131165352;
        public static int favbak1 = 2131165353;
        public static int favbakp = 2131165354;
        public static int favorite = 2131165355;
        public static int favorite_inactive = 2131165356;
        public static int ic_arrow_back = 2131165359;
        public static int ic_tts = 2131165378;
        public static int ico_f0 = 2131165379;
        public static int ico_f1 = 2131165380;
        public static int ico_f10 = 2131165381;
        public static int ico_f11 = 2131165382;
        public static int ico_f12 = 2131165383;
        public static int ico_f13 = 2131165384;
        public static int ico_f14 = 2131165385;
        public static int ico_f15 = 2131165386;
        public static int ico_f16 = 2131165387;
        public static int ico_f17 = 2131165388;
        public static int ico_f18 = 2131165389;
        public static int ico_f19 = 2131165390;
        public static int ico_f2 = 2131165391;
        public static int ico_f3 = 2131165392;
        public static int ico_f4 = 2131165393;
        public static int ico_f5 = 2131165394;
        public static int ico_f6 = 2131165395;
        public static int ico_f7 = 2131165396;
        public static int ico_f8 = 2131165397;
        public static int ico_f9 = 2131165398;
        public static int ico_fav_g = 2131165399;
        public static int ico_fav_s = 2131165400;
        public static int ico_fav_s1 = 2131165401;
        public static int ico_share_g = 2131165402;
        public static int ico_switch = 2131165403;
        public static int icon = 2131165404;
        public static int launcher_background = 2131165406;
        public static int loading = 2131165407;
        public static int logo = 2131165408;
        public static int main_search_bg = 2131165420;
        public static int main_search_image = 2131165421;
        public static int next = 2131165470;
        public static int next1 = 2131165471;
        public static int next2 = 2131165472;
        public static int search = 2131165486;
        public static int search_bg = 2131165487;
        public static int selector_off = 2131165488;
        public static int selector_on = 2131165489;
        public static int shape_bg_radius_translucent = 2131165490;

        private drawable() {}
    }

    public static final class id {
        public static int ImageButton_back = 2131230725;
        public static int action_search = 2131230790;
        public static int action_settings = 2131230791;
        public static int back = 2131230815;
        public static int bannerContainer = 2131230816;
        public static int cl_dream_gridview = 2131230852;
        public static int class_name = 2131230853;
        public static int content = 2131230864;
        public static int contexts = 2131230866;
        public static int detail_layout_root = 2131230890;
        public static int fab_tts = 2131230926;
        public static int fav = 2131230928;
        public static int favtxt = 2131230929;
        public static int favview = 2131230930;
        public static int fmContainer = 2131230943;
        public static int guideline = 2131230956;
        public static int idArgs = 2131230968;
        public static int idArgs1 = 2131230969;
        public static int imgnext = 2131230974;
        public static int infobanner = 2131230979;
        public static int itemlist = 2131230984;
        public static int iv_category = 2131230985;
        public static int iv_fav = 2131230986;
        public static int iv_logo = 2131230987;
        public static int iv_next = 2131230988;
        public static int kuang = 2131230991;
        public static int layout_toolbar = 2131230994;
        public static int linearLayout1 = 2131231002;
        public static int linearLayout2 = 2131231003;
        public static int listview_category = 2131231006;
        public static int ll_bottom = 2131231007;
        public static int main_search_btn = 2131231009;
        public static int menu_item_annotate = 2131231036;
        public static int menu_item_favorite = 2131231037;
        public static int pb_search = 2131231119;
        public static int placeholder_title = 2131231123;
        public static int searchResults = 2131231150;
        public static int searchView = 2131231151;
        public static int share = 2131231165;
        public static int splashBannerContainer = 2131231183;
        public static int sv_content = 2131231206;
        public static int text1 = 2131231222;
        public static int title = 2131231239;
        public static int titleGridView = 2131231241;
        public static int title_name = 2131231242;
        public static int toolbar = 2131231245;
        public static int topAppBar = 2131231247;
        public static int topbanner = 2131231249;
        public static int tv_category_info = 2131231262;
        public static int tv_category_name = 2131231263;
        public static int tv_content = 2131231264;
        public static int tv_hanzi_desc = 2131231265;
        public static int tv_hanzi_name = 2131231266;
        public static int tv_no_fav_result = 2131231267;
        public static int tv_no_search_result = 2131231268;
        public static int tv_page_indicator = 2131231269;
        public static int viewPager2 = 2131231277;
        public static int widget381 = 2131231288;
        public static int widget41 = 2131231289;
        public static int widget66 = 2131231290;

        private id() {}
    }

    public static final class layout {
        public static int activity_splash = 2131427356;
        public static int autocomplete_dropdown_list = 2131427358;
        public static int dream_detail_info = 2131427377;
        public static int dream_gridview = 2131427378;
        public static int dream_poem_list = 2131427379;
        public static int dream_poem_list_item = 2131427380;
        public static int fragment_common_view_pager = 2131427381;
        public static int fragment_dream_item_detail = 2131427382;
        public static int fragment_fav_list = 2131427383;
        public static int fragment_home = 2131427384;
        public static int fragment_search = 2131427385;
        public static int item_class = 2131427388;
        public static int item_gridview = 2131427389;
        public static int item_listview = 2131427390;
        public static int layout_toolbar = 2131427391;
        public static int main = 2131427397;
        public static int search_resultlist_item = 2131427459;
        public static int toolbar = 2131427464;

        private layout() {}
    }

    public static final class menu {
        public static int main = 2131558400;
        public static int menu_main = 2131558401;
        public static int option_menu_functions = 2131558402;
        public static int search_options_items = 2131558403;

        private menu() {}
    }

    public static final class string {
        public static int action_settings = 2131755035;
        public static int adOrComment_allowed_date = 2131755036;
        public static int added_to_favorites = 2131755037;
        public static int admob_app_id = 2131755038;
        public static int app_name = 2131755040;
        public static int back = 2131755042;
        public static int category_info0 = 2131755056;
        public static int category_name0 = 2131755057;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131755062;
        public static int default_web_client_id = 2131755082;
        public static int dream_not_found = 2131755083;
        public static int firebase_database_url = 2131755092;
        public static int gcm_defaultSenderId = 2131755093;
        public static int google_api_key = 2131755094;
        public static int google_app_id = 2131755095;
        public static int google_crash_reporting_api_key = 2131755096;
        public static int google_storage_bucket = 2131755097;
        public static int keyword_needed = 2131755101;
        public static int loading = 2131755102;
        public static int menu_search = 2131755141;
        public static int my_collected_dreams = 2131755204;
        public static int no_search_result = 2131755208;
        public static int not_collect_dreams = 2131755209;
        public static int ok = 2131755220;
        public static int press_to_exit = 2131755226;
        public static int project_id = 2131755227;
        public static int removed_from_favorites = 2131755228;
        public static int search = 2131755236;
        public static int search_input_prompt = 2131755237;
        public static int share = 2131755242;
        public static int share_info = 2131755243;
        public static int share_to = 2131755244;
        public static int sure_to_exit = 2131755248;
        public static int text_menu_item_annotation = 2131755249;
        public static int text_menu_item_favorite = 2131755250;
        public static int text_no_fav_result = 2131755251;
        public static int tips = 2131755252;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2131820555;
        public static int AppTheme_AppBarOverlay = 2131820556;
        public static int AppTheme_PopupOverlay = 2131820557;
        public static int SplashTheme = 2131820950;

        private style() {}
    }
}
