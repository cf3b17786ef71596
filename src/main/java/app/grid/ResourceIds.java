/*
 * Holds fixed integer identifiers, grouped by kind into seven nested holder classes: XML files,
 * styles, strings, view ids, drawables, dimensions and layouts. Other code names an entry with a
 * qualified constant such as ResourceIds.Strings.save instead of a bare number. Each member is a
 * static final int set from a literal, which makes it a compile-time constant that Java copies
 * into every class that reads it, so editing a value here reaches callers only after they are
 * recompiled. There is no state, no method and no call order to keep. Within each nested class the
 * values form one unbroken run with no repeats, and the seven runs never overlap.
 */
package app.grid;

/**
 * Declares nothing but the seven nested holders. Ordered by value, the groups run Drawables,
 * Layouts, Xmls, Styles, Strings, Ids, Dimens, and no two ranges touch: the closest pair,
 * Drawables ending at 2130837635 and Layouts starting at 2130903040, still differ by 65405. Simple
 * names repeat across groups with different values, for instance app_name is 2131230763 in Strings
 * but 2131361868 in Ids, and save is 2131230773 against 2131361859. A reference must therefore
 * name its nested class, and using such a name unqualified after static-importing two groups is
 * ambiguous to the compiler.
 */
public final class ResourceIds {

	/**
	 * Four entries whose values rise by one down the listing, from 2131034112 for changelog to
	 * 2131034115 for preferences. Nothing in this class rejects a repeated value, so keeping
	 * numbers unique rests on whoever edits it.
	 */
	public static final class Xmls {
		public static final int changelog = 2131034112;
		public static final int changelog_master = 2131034113;
		public static final int device_admin = 2131034114;
		public static final int preferences = 2131034115;
	}

	/**
	 * Nineteen values fill 2131165184 through 2131165202, each exactly once, but they are declared
	 * out of numeric order. Theme_IAPTheme holds the lowest, 2131165184, and MyAnimation the
	 * highest, 2131165202, so a line's position in the listing says nothing about its value.
	 */
	public static final class Styles {
		public static final int AppBaseTheme = 2131165191;
		public static final int AppTheme = 2131165192;
		/**
		 * Animations_SmileWindow is 2131165200 while the Animations line below it is 2131165199.
		 * They are two independent constants, and neither value is derived from the other.
		 */
		public static final int Animations_SmileWindow = 2131165200;
		public static final int Animations = 2131165199;
		public static final int CropButton = 2131165193;
		public static final int MyAnimation = 2131165202;
		/**
		 * The _Base entry, 2131165185, sits one below Theme_AppInvite_Preview at 2131165186, and
		 * both sit just above Theme_IAPTheme at 2131165184.
		 */
		public static final int Theme_AppInvite_Preview_Base = 2131165185;
		public static final int Theme_AppInvite_Preview = 2131165186;
		public static final int Theme_IAPTheme = 2131165184;
		public static final int Theme_PageIndicatorDefaults = 2131165194;
		public static final int Theme_PopupNotification = 2131165201;
		/**
		 * The four WalletFragmentDefault entries occupy 2131165187 to 2131165190. The first three
		 * are numbered in reverse of their listing (DetailsText 2131165187, DetailsHeader
		 * 2131165188, Button 2131165189), and WalletFragmentDefaultStyle takes 2131165190.
		 */
		public static final int WalletFragmentDefaultButtonTextAppearance = 2131165189;
		public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131165188;
		public static final int WalletFragmentDefaultDetailsTextAppearance = 2131165187;
		public static final int WalletFragmentDefaultStyle = 2131165190;
		/**
		 * Widget is 2131165195, Widget_TabPageIndicator is 2131165196,
		 * TextAppearance_TabPageIndicator is 2131165197 and Widget_IconPageIndicator is
		 * 2131165198, so this block's values do not follow its line order either.
		 */
		public static final int Widget_IconPageIndicator = 2131165198;
		public static final int Widget_TabPageIndicator = 2131165196;
		public static final int Widget = 2131165195;
		public static final int TextAppearance_TabPageIndicator = 2131165197;
	}

	/**
	 * The largest group: 148 values that cover 2131230720 through 2131230867 with no gap or
	 * repeat. The listing is two separately alphabetized blocks, the second starting at app_name,
	 * so neither position nor name predicts a value, and 2131230868 is the first number above the
	 * group that no constant in this class uses.
	 */
	public static final class Strings {
		/**
		 * accept (2131230722) and decline (2131230723) are adjacent in value though listed far
		 * apart. Together with store_picture_title and store_picture_message and the two
		 * create_calendar_ strings, they make up the lowest six values, 2131230720 to 2131230725.
		 */
		public static final int accept = 2131230722;
		public static final int add_app = 2131230783;
		public static final int app_deleted = 2131230828;
		public static final int app_starts_after_reboot_automatically = 2131230792;
		public static final int auth_google_play_services_client_facebook_display_name = 2131230727;
		public static final int auth_google_play_services_client_google_display_name = 2131230726;
		public static final int big_app_icons = 2131230847;
		public static final int big_app_icons_desc = 2131230848;
		/**
		 * Each color name and its _semi_trans partner take adjacent values, the plain one first:
		 * black is 2131230811 and black_semi_trans is 2131230812. The thirteen pairs, from holo at
		 * 2131230801 to magenta_semi_trans at 2131230826, form one block with no other string
		 * between them.
		 */
		public static final int black = 2131230811;
		public static final int black_semi_trans = 2131230812;
		public static final int blue = 2131230807;
		public static final int blue_semi_trans = 2131230808;
		public static final int border_color = 2131230856;
		public static final int border_color_desc = 2131230857;
		public static final int button1Text = 2131230770;
		public static final int button2Text = 2131230771;
		public static final int buy_app = 2131230841;
		public static final int cancel = 2131230772;
		public static final int cast_notification_connected_message = 2131230757;
		public static final int cast_notification_connecting_message = 2131230756;
		public static final int cast_notification_disconnect = 2131230758;
		/**
		 * The five changelog_ strings occupy 2131230764 to 2131230768, with changelog_full_title
		 * lowest and changelog_version_format highest. hello follows at 2131230769.
		 */
		public static final int changelog_full_title = 2131230764;
		public static final int changelog_ok_button = 2131230766;
		public static final int changelog_show_full = 2131230767;
		public static final int changelog_title = 2131230765;
		public static final int changelog_version_format = 2131230768;
		public static final int choose_pic = 2131230844;
		public static final int choose_pic_desc = 2131230845;
		public static final int common = 2131230781;
		/**
		 * Entries with this prefix are spread from 2131230728 (the notification ticker) to
		 * 2131230759 (unknown_issue) and are declared alphabetically rather than by value. Other
		 * names fall inside that span, such as common_open_on_phone at 2131230748, the two
		 * common_signin_button_text entries at 2131230754 and 2131230755, and the three
		 * cast_notification_ strings at 2131230756 to 2131230758. A new entry cannot simply take
		 * its neighbor's value plus one.
		 */
		public static final int common_google_play_services_api_unavailable_text = 2131230749;
		public static final int common_google_play_services_enable_button = 2131230735;
		public static final int common_google_play_services_enable_text = 2131230734;
		public static final int common_google_play_services_enable_title = 2131230733;
		public static final int common_google_play_services_install_button = 2131230732;
		public static final int common_google_play_services_install_text_phone = 2131230730;
		public static final int common_google_play_services_install_text_tablet = 2131230731;
		public static final int common_google_play_services_install_title = 2131230729;
		public static final int common_google_play_services_invalid_account_text = 2131230744;
		public static final int common_google_play_services_invalid_account_title = 2131230743;
		public static final int common_google_play_services_network_error_text = 2131230742;
		public static final int common_google_play_services_network_error_title = 2131230741;
		public static final int common_google_play_services_notification_ticker = 2131230728;
		public static final int common_google_play_services_restricted_profile_text = 2131230753;
		public static final int common_google_play_services_restricted_profile_title = 2131230752;
		public static final int common_google_play_services_sign_in_failed_text = 2131230751;
		public static final int common_google_play_services_sign_in_failed_title = 2131230750;
		public static final int common_google_play_services_unknown_issue = 2131230759;
		public static final int common_google_play_services_unsupported_text = 2131230746;
		public static final int common_google_play_services_unsupported_title = 2131230745;
		public static final int common_google_play_services_update_button = 2131230747;
		public static final int common_google_play_services_update_text = 2131230737;
		public static final int common_google_play_services_update_title = 2131230736;
		public static final int common_google_play_services_updating_text = 2131230740;
		public static final int common_google_play_services_updating_title = 2131230739;
		public static final int common_google_play_services_wear_update_text = 2131230738;
		public static final int common_open_on_phone = 2131230748;
		public static final int common_signin_button_text = 2131230754;
		public static final int common_signin_button_text_long = 2131230755;
		public static final int create_calendar_message = 2131230725;
		public static final int create_calendar_title = 2131230724;
		public static final int custom_point = 2131230842;
		public static final int custom_point_desc = 2131230843;
		public static final int custom_sort_apps = 2131230852;
		public static final int custom_sort_apps_desc = 2131230853;
		public static final int cyan = 2131230823;
		public static final int cyan_semi_trans = 2131230824;
		public static final int darkgray = 2131230813;
		public static final int darkgray_semi_trans = 2131230814;
		public static final int decline = 2131230723;
		public static final int extended_settings = 2131230780;
		public static final int fix_touch_point = 2131230854;
		public static final int fix_touch_point_desc = 2131230855;
		public static final int gray = 2131230815;
		public static final int gray_semi_trans = 2131230816;
		public static final int green = 2131230805;
		public static final int green_semi_trans = 2131230806;
		/**
		 * Most name and _desc pairs put the description one above the title, as big_app_icons
		 * 2131230847 and big_app_icons_desc 2131230848 do. gui_color, gui_size and point_color are
		 * the exception: they hold the larger value and their _desc the smaller, e.g. gui_color
		 * 2131230798 against gui_color_desc 2131230797. Code that derived a description id as
		 * title plus one would pick the wrong string for these three.
		 */
		public static final int gui_color = 2131230798;
		public static final int gui_color_desc = 2131230797;
		public static final int gui_size = 2131230800;
		public static final int gui_size_desc = 2131230799;
		public static final int hello = 2131230769;
		public static final int holo = 2131230801;
		public static final int holo_semi_trans = 2131230802;
		public static final int icon_in_notification_bar = 2131230829;
		public static final int large = 2131230833;
		public static final int last_changes = 2131230859;
		public static final int lightblue = 2131230809;
		public static final int lightblue_semi_trans = 2131230810;
		public static final int lightgray = 2131230817;
		public static final int lightgray_semi_trans = 2131230818;
		public static final int magenta = 2131230825;
		public static final int magenta_semi_trans = 2131230826;
		public static final int medium = 2131230832;
		public static final int more_apps = 2131230860;
		public static final int more_apps_desc = 2131230861;
		public static final int no_storage_card = 2131230776;
		public static final int not_enough_space = 2131230777;
		public static final int notification_bar = 2131230830;
		/**
		 * From permanent_point at 2131230784, the point and popup settings come in title and
		 * description pairs spaced two apart: show_popup_when_hide 2131230786, point_size
		 * 2131230788 and point_alpha 2131230790, each with its _desc one higher.
		 */
		public static final int permanent_point = 2131230784;
		public static final int permanent_point_desc = 2131230785;
		/**
		 * The search hint, 2131230760, sits one below this clear button string, 2131230761. The
		 * Ids and Dimens groups reuse place_autocomplete_ names with unrelated values; for example
		 * the Ids clear button is 2131361879.
		 */
		public static final int place_autocomplete_clear_button = 2131230761;
		public static final int place_autocomplete_search_hint = 2131230760;
		public static final int point_alpha = 2131230790;
		public static final int point_alpha_desc = 2131230791;
		public static final int point_color = 2131230796;
		public static final int point_color_desc = 2131230795;
		public static final int point_settings = 2131230779;
		public static final int point_size = 2131230788;
		public static final int point_size_desc = 2131230789;
		public static final int preparing_card = 2131230775;
		public static final int really_delete = 2131230827;
		public static final int red = 2131230803;
		public static final int red_semi_trans = 2131230804;
		public static final int save = 2131230773;
		public static final int saving_image = 2131230774;
		public static final int search = 2131230858;
		public static final int settings = 2131230778;
		public static final int show_popup_when_hide = 2131230786;
		public static final int show_popup_when_hide_desc = 2131230787;
		public static final int small = 2131230831;
		/**
		 * sort_apps, sort_games and sort_tools run 2131230849 to 2131230851. Layouts also has a
		 * sort_apps, at 2130903054, which is a different number.
		 */
		public static final int sort_apps = 2131230849;
		public static final int sort_games = 2131230850;
		public static final int sort_tools = 2131230851;
		public static final int store_picture_message = 2131230721;
		public static final int store_picture_title = 2131230720;
		public static final int uninstall = 2131230834;
		public static final int uninstall_desc = 2131230835;
		public static final int wallet_buy_button_place_holder = 2131230762;
		public static final int white = 2131230819;
		public static final int white_semi_trans = 2131230820;
		public static final int yellow = 2131230821;
		public static final int yellow_semi_trans = 2131230822;
		/**
		 * Start of the second alphabetized block, which runs from app_name through wifi. Its
		 * values, like the first block's, are scattered inside the group's single range: app_name
		 * is 2131230763, while crash_toast_text holds the group maximum, 2131230867.
		 */
		public static final int app_name = 2131230763;
		public static final int appoint_is_in_notification_bar = 2131230793;
		public static final int bluetooth = 2131230836;
		public static final int buying_version = 2131230782;
		public static final int click_to_open = 2131230794;
		/**
		 * The six crash_ strings fill the top of the range, 2131230862 to 2131230867, in an order
		 * of their own: crash_title is lowest, then crash_text, crash_dialog_text, the comment
		 * prompt, the ok toast, and crash_toast_text last.
		 */
		public static final int crash_dialog_comment_prompt = 2131230865;
		public static final int crash_dialog_ok_toast = 2131230866;
		public static final int crash_dialog_text = 2131230864;
		public static final int crash_text = 2131230863;
		public static final int crash_title = 2131230862;
		public static final int crash_toast_text = 2131230867;
		/**
		 * function_disabled, 2131230840, sits one above function_enabled, 2131230839, the reverse
		 * of their listing. Just below them, bluetooth, wifi and mobile_internet take 2131230836,
		 * 2131230837 and 2131230838.
		 */
		public static final int function_disabled = 2131230840;
		public static final int function_enabled = 2131230839;
		public static final int mobile_internet = 2131230838;
		public static final int onlyInProVersion = 2131230846;
		public static final int wifi = 2131230837;
	}

	/**
	 * 111 view id values span 2131361792 to 2131361902, each used once; cast_notification_id holds
	 * the lowest and menu_accordian the highest. Since Ids.save, Ids.search, Ids.settings and
	 * Ids.app_name share names with string entries, an id passed where a string is expected still
	 * compiles as an int and only fails where the number is looked up.
	 */
	public static final class Ids {
		public static final int accordion = 2131361838;
		public static final int add = 2131361872;
		public static final int adjust_height = 2131361800;
		public static final int adjust_width = 2131361801;
		public static final int adView = 2131361854;
		public static final int android_pay_dark = 2131361824;
		public static final int android_pay_light = 2131361825;
		public static final int android_pay_light_with_border = 2131361826;
		public static final int android_pay = 2131361833;
		public static final int appsGridView = 2131361860;
		public static final int app_name = 2131361868;
		public static final int auto = 2131361797;
		public static final int book_now = 2131361817;
		public static final int bottom = 2131361851;
		public static final int buy_now = 2131361818;
		public static final int buyButton = 2131361813;
		public static final int buy_with = 2131361819;
		public static final int buy_with_google = 2131361820;
		public static final int cast_notification_id = 2131361792;
		public static final int checktv_image = 2131361863;
		public static final int checktv_title = 2131361864;
		public static final int classic = 2131361827;
		public static final int cubein = 2131361839;
		public static final int cubeout = 2131361840;
		public static final int dark = 2131361798;
		public static final int discard = 2131361856;
		public static final int donate_with = 2131361821;
		public static final int donate_with_google = 2131361822;
		public static final int fixed_icon_tabs = 2131361871;
		public static final int fliphorizontal = 2131361841;
		public static final int flipvertical = 2131361842;
		public static final int google_wallet_classic = 2131361828;
		public static final int google_wallet_grayscale = 2131361829;
		public static final int google_wallet_monochrome = 2131361830;
		public static final int grayscale = 2131361831;
		public static final int holo_dark = 2131361807;
		public static final int holo_light = 2131361808;
		public static final int hybrid = 2131361803;
		public static final int icon_only = 2131361794;
		public static final int image_grid_view = 2131361890;
		public static final int image = 2131361855;
		public static final int imageView = 2131361861;
		public static final int jazzy_key = 2131361793;
		public static final int jazzy_pager = 2131361853;
		public static final int listview_apps = 2131361876;
		public static final int light = 2131361799;
		public static final int logo_only = 2131361823;
		public static final int manageLayout = 2131361874;
		public static final int match_parent = 2131361815;
		/**
		 * The menu_ entries fill 2131361891 to 2131361902 in an order of their own, from
		 * menu_standard lowest to menu_accordian highest. The similar plain names, accordion,
		 * cubein, cubeout, the flips, rotates, stack, tablet, zoomin and zoomout, fill 2131361838
		 * to 2131361848. The two ranges are disjoint, so a menu_ id never equals its plain
		 * counterpart and one cannot stand in for the other.
		 */
		public static final int menu_accordian = 2131361902;
		public static final int menu_cube_in = 2131361893;
		public static final int menu_cube_out = 2131361894;
		public static final int menu_flip_horizontal = 2131361896;
		public static final int menu_flip_vertical = 2131361895;
		public static final int menu_rotate_down = 2131361901;
		public static final int menu_rotate_up = 2131361900;
		public static final int menu_stack = 2131361897;
		public static final int menu_standard = 2131361891;
		public static final int menu_tablet = 2131361892;
		public static final int menu_zoom_in = 2131361898;
		public static final int menu_zoom_out = 2131361899;
		public static final int monochrome = 2131361832;
		public static final int none = 2131361802;
		public static final int normal = 2131361804;
		public static final int pager_layout = 2131361869;
		public static final int pager = 2131361870;
		public static final int page = 2131361865;
		/**
		 * The place_autocomplete_ ids run 2131361877 to 2131361884: the search button lowest, then
		 * the search input, clear button, separator, powered_by_google, progress, and the primary
		 * and secondary prediction texts.
		 */
		public static final int place_autocomplete_clear_button = 2131361879;
		public static final int place_autocomplete_powered_by_google = 2131361881;
		public static final int place_autocomplete_prediction_primary_text = 2131361883;
		public static final int place_autocomplete_prediction_secondary_text = 2131361884;
		public static final int place_autocomplete_progress = 2131361882;
		public static final int place_autocomplete_search_button = 2131361877;
		public static final int place_autocomplete_search_input = 2131361878;
		public static final int place_autocomplete_separator = 2131361880;
		public static final int popup_layout = 2131361866;
		public static final int popup_thumb = 2131361867;
		public static final int production = 2131361809;
		public static final int rotatedown = 2131361843;
		public static final int rotateLeft = 2131361857;
		public static final int rotateRight = 2131361858;
		public static final int rotateup = 2131361844;
		public static final int sandbox = 2131361810;
		public static final int satellite = 2131361805;
		public static final int save = 2131361859;
		public static final int search = 2131361875;
		/**
		 * The five seekBarPref ids take 2131361885 to 2131361889 in this order by value:
		 * UnitsRight, Value, UnitsLeft, BarContainer, SeekBar. Their alphabetical listing hides
		 * that order.
		 */
		public static final int seekBarPrefBarContainer = 2131361888;
		public static final int seekBarPrefSeekBar = 2131361889;
		public static final int seekBarPrefUnitsLeft = 2131361887;
		public static final int seekBarPrefUnitsRight = 2131361885;
		public static final int seekBarPrefValue = 2131361886;
		public static final int selectionDetails = 2131361814;
		public static final int settings = 2131361873;
		public static final int slide = 2131361834;
		public static final int stack = 2131361845;
		public static final int standard = 2131361795;
		public static final int strict_sandbox = 2131361811;
		public static final int tablet = 2131361846;
		public static final int terrain = 2131361806;
		public static final int test = 2131361812;
		public static final int textView = 2131361862;
		public static final int top = 2131361852;
		public static final int triangle = 2131361849;
		public static final int underline = 2131361850;
		public static final int wide = 2131361796;
		public static final int wrap_content = 2131361816;
		/**
		 * x, y and z are consecutive, 2131361835 to 2131361837, and sit between slide at
		 * 2131361834 and accordion at 2131361838.
		 */
		public static final int x = 2131361835;
		public static final int y = 2131361836;
		public static final int z = 2131361837;
		public static final int zoomin = 2131361847;
		public static final int zoomout = 2131361848;
	}

	/**
	 * 132 values from 2130837504 to 2130837635, the lowest of all seven groups, each used once.
	 * Most rise by one down the listing, but a few base and variant pairs are listed in swapped
	 * order, so neighboring lines cannot be assumed to differ by exactly one.
	 */
	public static final class Drawables {
		public static final int bluetooth_large = 2130837504;
		public static final int bluetooth_large_disabled = 2130837505;
		public static final int btn_crop_operator = 2130837506;
		public static final int btn_crop_pressed = 2130837507;
		public static final int button_sel = 2130837508;
		public static final int camera_crop_height = 2130837509;
		public static final int camera_crop_width = 2130837510;
		public static final int cast_ic_notification_0 = 2130837511;
		public static final int cast_ic_notification_1 = 2130837512;
		public static final int cast_ic_notification_2 = 2130837513;
		public static final int cast_ic_notification_connecting = 2130837514;
		public static final int cast_ic_notification_on = 2130837515;
		public static final int common_full_open_on_phone = 2130837516;
		/**
		 * Each sign-in button family takes five consecutive values: the base, then disabled,
		 * focused, normal and pressed. For example, common_google_signin_btn_icon_dark is
		 * 2130837517 and its _pressed variant is 2130837521. The common_google_ families end at
		 * 2130837536, common_ic_googleplayservices sits at 2130837537, and the common_plus_
		 * families repeat the pattern through 2130837557.
		 */
		public static final int common_google_signin_btn_icon_dark = 2130837517;
		public static final int common_google_signin_btn_icon_dark_disabled = 2130837518;
		public static final int common_google_signin_btn_icon_dark_focused = 2130837519;
		public static final int common_google_signin_btn_icon_dark_normal = 2130837520;
		public static final int common_google_signin_btn_icon_dark_pressed = 2130837521;
		public static final int common_google_signin_btn_icon_light = 2130837522;
		public static final int common_google_signin_btn_icon_light_disabled = 2130837523;
		public static final int common_google_signin_btn_icon_light_focused = 2130837524;
		public static final int common_google_signin_btn_icon_light_normal = 2130837525;
		public static final int common_google_signin_btn_icon_light_pressed = 2130837526;
		public static final int common_google_signin_btn_text_dark = 2130837527;
		public static final int common_google_signin_btn_text_dark_disabled = 2130837528;
		public static final int common_google_signin_btn_text_dark_focused = 2130837529;
		public static final int common_google_signin_btn_text_dark_normal = 2130837530;
		public static final int common_google_signin_btn_text_dark_pressed = 2130837531;
		public static final int common_google_signin_btn_text_light = 2130837532;
		public static final int common_google_signin_btn_text_light_disabled = 2130837533;
		public static final int common_google_signin_btn_text_light_focused = 2130837534;
		public static final int common_google_signin_btn_text_light_normal = 2130837535;
		public static final int common_google_signin_btn_text_light_pressed = 2130837536;
		public static final int common_ic_googleplayservices = 2130837537;
		public static final int common_plus_signin_btn_icon_dark = 2130837538;
		public static final int common_plus_signin_btn_icon_dark_disabled = 2130837539;
		public static final int common_plus_signin_btn_icon_dark_focused = 2130837540;
		public static final int common_plus_signin_btn_icon_dark_normal = 2130837541;
		public static final int common_plus_signin_btn_icon_dark_pressed = 2130837542;
		public static final int common_plus_signin_btn_icon_light = 2130837543;
		public static final int common_plus_signin_btn_icon_light_disabled = 2130837544;
		public static final int common_plus_signin_btn_icon_light_focused = 2130837545;
		public static final int common_plus_signin_btn_icon_light_normal = 2130837546;
		public static final int common_plus_signin_btn_icon_light_pressed = 2130837547;
		public static final int common_plus_signin_btn_text_dark = 2130837548;
		public static final int common_plus_signin_btn_text_dark_disabled = 2130837549;
		public static final int common_plus_signin_btn_text_dark_focused = 2130837550;
		public static final int common_plus_signin_btn_text_dark_normal = 2130837551;
		public static final int common_plus_signin_btn_text_dark_pressed = 2130837552;
		public static final int common_plus_signin_btn_text_light = 2130837553;
		public static final int common_plus_signin_btn_text_light_disabled = 2130837554;
		public static final int common_plus_signin_btn_text_light_focused = 2130837555;
		public static final int common_plus_signin_btn_text_light_normal = 2130837556;
		public static final int common_plus_signin_btn_text_light_pressed = 2130837557;
		/**
		 * For every ic_action_ name that has a _holo_light variant, the base takes the lower of
		 * two adjacent values even where it is listed second. ic_action_add is 2130837558 and
		 * ic_action_add_holo_light is 2130837559; ic_action_gear is 2130837560 and its variant
		 * 2130837561.
		 */
		public static final int ic_action_add_holo_light = 2130837559;
		public static final int ic_action_add = 2130837558;
		public static final int ic_action_gear_holo_light = 2130837561;
		public static final int ic_action_gear = 2130837560;
		public static final int ic_action_joypad = 2130837562;
		public static final int ic_action_joypad_holo_light = 2130837563;
		public static final int ic_action_location_2 = 2130837564;
		public static final int ic_action_overflow = 2130837565;
		public static final int ic_action_overflow_holo_light = 2130837566;
		public static final int ic_action_plane = 2130837567;
		public static final int ic_action_settings = 2130837568;
		public static final int ic_action_settings_holo_light = 2130837569;
		public static final int ic_action_star_10 = 2130837570;
		public static final int ic_action_star_10_holo_light = 2130837571;
		public static final int ic_action_star_10_logo = 2130837572;
		public static final int ic_launcher = 2130837573;
		public static final int ic_plusone_medium_off_client = 2130837574;
		public static final int ic_plusone_small_off_client = 2130837575;
		public static final int ic_plusone_standard_off_client = 2130837576;
		public static final int ic_plusone_tall_off_client = 2130837577;
		public static final int ic_rotate_left = 2130837578;
		public static final int ic_rotate_right = 2130837579;
		public static final int icon = 2130837580;
		public static final int indicator_autocrop = 2130837581;
		public static final int lock_large = 2130837582;
		/**
		 * Listed after its _disabled variant, mobile_data still holds the lower value, 2130837583
		 * against 2130837584. wifi and wifi_disabled at the end of the group follow the same
		 * pattern with 2130837634 and 2130837635.
		 */
		public static final int mobile_data_disabled = 2130837584;
		public static final int mobile_data = 2130837583;
		public static final int places_ic_clear = 2130837585;
		public static final int places_ic_search = 2130837586;
		public static final int popup_rounded_corner = 2130837587;
		public static final int popup_rounded_footer = 2130837588;
		public static final int popup_rounded_header = 2130837589;
		public static final int powered_by_google_dark = 2130837590;
		public static final int powered_by_google_light = 2130837591;
		public static final int selector_crop_button = 2130837592;
		public static final int settings_large = 2130837593;
		public static final int shadow = 2130837594;
		/**
		 * tab_icon_background itself is 2130837595, declared after its focused, normal and pressed
		 * variants at 2130837596 to 2130837598.
		 */
		public static final int tab_icon_background_focused = 2130837596;
		public static final int tab_icon_background_normal = 2130837597;
		public static final int tab_icon_background_pressed = 2130837598;
		public static final int tab_icon_background = 2130837595;
		public static final int title_background = 2130837599;
		/**
		 * The vpi__ drawables run 2130837600 to 2130837606: the tab indicator first, then selected
		 * focused, selected and selected pressed, then the same three for unselected.
		 */
		public static final int vpi__tab_indicator = 2130837600;
		public static final int vpi__tab_selected_focused_holo = 2130837601;
		public static final int vpi__tab_selected_holo = 2130837602;
		public static final int vpi__tab_selected_pressed_holo = 2130837603;
		public static final int vpi__tab_unselected_focused_holo = 2130837604;
		public static final int vpi__tab_unselected_holo = 2130837605;
		public static final int vpi__tab_unselected_pressed_holo = 2130837606;
		/**
		 * The widget_border_ pairs put the semi-transparent variant on the lower value:
		 * widget_border_black_semi_trans_solid is 2130837607 and widget_border_black_solid is
		 * 2130837608, the reverse of the color string pairs. widget_border_trans_solid, at
		 * 2130837629, has no partner.
		 */
		public static final int widget_border_black_semi_trans_solid = 2130837607;
		public static final int widget_border_black_solid = 2130837608;
		public static final int widget_border_blue_semi_trans_solid = 2130837609;
		public static final int widget_border_blue_solid = 2130837610;
		public static final int widget_border_cyan_semi_trans_solid = 2130837611;
		public static final int widget_border_cyan_solid = 2130837612;
		public static final int widget_border_dkgray_semi_trans_solid = 2130837613;
		public static final int widget_border_dkgray_solid = 2130837614;
		public static final int widget_border_gray_semi_trans_solid = 2130837615;
		public static final int widget_border_gray_solid = 2130837616;
		public static final int widget_border_green_semi_trans_solid = 2130837617;
		public static final int widget_border_green_solid = 2130837618;
		public static final int widget_border_holo_semi_trans_solid = 2130837619;
		public static final int widget_border_holo_solid = 2130837620;
		public static final int widget_border_ltblue_semi_trans_solid = 2130837621;
		public static final int widget_border_ltblue_solid = 2130837622;
		public static final int widget_border_ltgray_semi_trans_solid = 2130837623;
		public static final int widget_border_ltgray_solid = 2130837624;
		public static final int widget_border_magenta_semi_trans_solid = 2130837625;
		public static final int widget_border_magenta_solid = 2130837626;
		public static final int widget_border_red_semi_trans_solid = 2130837627;
		public static final int widget_border_red_solid = 2130837628;
		public static final int widget_border_trans_solid = 2130837629;
		public static final int widget_border_white_semi_trans_solid = 2130837630;
		public static final int widget_border_white_solid = 2130837631;
		public static final int widget_border_yellow_semi_trans_solid = 2130837632;
		public static final int widget_border_yellow_solid = 2130837633;
		public static final int wifi_disabled = 2130837635;
		public static final int wifi = 2130837634;
	}

	/**
	 * 31 values cover 2131427328 through 2131427358, each once, and are listed out of numeric
	 * order. The ten place_autocomplete_ dimensions hold the low end, 2131427328 to 2131427337,
	 * and the small and large sizes hold the top.
	 */
	public static final class Dimens {
		public static final int activity_horizontal_margin = 2131427352;
		public static final int activity_vertical_margin = 2131427353;
		/**
		 * The default_ indicator dimensions take 2131427338 to 2131427351 by family. The circle
		 * family comes first, with radius 2131427338 below gap 2131427339 and stroke width
		 * 2131427340, then the line family at 2131427341 to 2131427343, then the eight title
		 * entries.
		 */
		public static final int default_circle_indicator_gap = 2131427339;
		public static final int default_circle_indicator_radius = 2131427338;
		public static final int default_circle_indicator_stroke_width = 2131427340;
		public static final int default_line_indicator_gap_width = 2131427342;
		public static final int default_line_indicator_line_width = 2131427341;
		public static final int default_line_indicator_stroke_width = 2131427343;
		public static final int default_title_indicator_clip_padding = 2131427344;
		public static final int default_title_indicator_footer_indicator_height = 2131427346;
		public static final int default_title_indicator_footer_indicator_underline_padding = 2131427347;
		public static final int default_title_indicator_footer_line_height = 2131427345;
		public static final int default_title_indicator_footer_padding = 2131427348;
		public static final int default_title_indicator_text_size = 2131427349;
		public static final int default_title_indicator_title_padding = 2131427350;
		public static final int default_title_indicator_top_padding = 2131427351;
		public static final int header_height = 2131427354;
		/**
		 * Within each size, width is one below height: width_small 2131427355, height_small
		 * 2131427356, width_large 2131427357 and height_large 2131427358. header_height, at
		 * 2131427354, sits just under them.
		 */
		public static final int height_large = 2131427358;
		public static final int height_small = 2131427356;
		/**
		 * place_autocomplete_button_padding holds the group minimum, 2131427328. The progress size
		 * and margin, prediction height and margin, both text sizes, separator start and the two
		 * powered_by_google values follow up to 2131427337, in an order that differs from the
		 * listing.
		 */
		public static final int place_autocomplete_button_padding = 2131427328;
		public static final int place_autocomplete_powered_by_google_height = 2131427336;
		public static final int place_autocomplete_powered_by_google_start = 2131427337;
		public static final int place_autocomplete_prediction_height = 2131427331;
		public static final int place_autocomplete_prediction_horizontal_margin = 2131427332;
		public static final int place_autocomplete_prediction_primary_text = 2131427333;
		public static final int place_autocomplete_prediction_secondary_text = 2131427334;
		public static final int place_autocomplete_progress_horizontal_margin = 2131427330;
		public static final int place_autocomplete_progress_size = 2131427329;
		public static final int place_autocomplete_separator_start = 2131427335;
		public static final int width_large = 2131427357;
		public static final int width_small = 2131427355;
	}

	/**
	 * Sixteen values from 2130903040 to 2130903055. Along with Xmls, this is one of only two
	 * groups whose values rise by exactly one down the listing, with activity_main first and
	 * tab_fixed_icon last.
	 */
	public static final class Layouts {
		public static final int activity_main = 2130903040;
		public static final int adslayout = 2130903041;
		public static final int cropimage = 2130903042;
		public static final int gridview = 2130903043;
		public static final int image_textview = 2130903044;
		public static final int list_checktext_view = 2130903045;
		public static final int main = 2130903046;
		public static final int main_layout = 2130903047;
		public static final int manage_apps = 2130903048;
		public static final int place_autocomplete_fragment = 2130903049;
		public static final int place_autocomplete_item_powered_by_google = 2130903050;
		public static final int place_autocomplete_item_prediction = 2130903051;
		public static final int place_autocomplete_progress = 2130903052;
		public static final int seek_bar_preference = 2130903053;
		/**
		 * This sort_apps is 2130903054, while Strings.sort_apps is 2131230849. The two share a
		 * simple name only, so the nested class decides which number a reference gets.
		 */
		public static final int sort_apps = 2130903054;
		public static final int tab_fixed_icon = 2130903055;
	}
}
