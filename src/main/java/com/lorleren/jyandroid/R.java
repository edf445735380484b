package com.lorleren.jyandroid;

public final class R {
  private R() {}

  public static final class bool {
    private bool() {}

    public static int portrait_only=2130968580;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=2131558400;

    public static int ic_launcher_foreground=2131558401;

    public static int ic_launcher_round=2131558402;
  }

  public static final class drawable {
    private drawable() {}

    public static int apple_sign_in_button=2131165269;

    public static int bg_app=2131165272;

    public static int bg_app_pad=2131165273;

    public static int book_info_background=2131165274;

    public static int book_info_item_background=2131165275;

    public static int btn_download=2131165280;

    public static int btn_home=2131165281;

    public static int btn_instock=2131165282;

    public static int btn_logout=2131165283;

    public static int button_background=2131165288;

    public static int content_navigation_color=2131165327;

    public static int cover_shadow=2131165328;

    public static int detail_white_button=2131165334;

    public static int divider=2131165335;

    public static int facebook_sign_in_button=2131165336;

    public static int google_sign_in_button=2131165337;

    public static int header_shadow=2131165340;

    public static int horizontal_menu_panel=2131165341;

    public static int ic_access_time_blue=2131165342;

    public static int ic_baseline_bookmark_24=2131165344;

    public static int ic_baseline_bookmark_border_24=2131165345;

    public static int ic_baseline_edit_24=2131165346;

    public static int ic_baseline_format_list_bulleted_24=2131165347;

    public static int ic_baseline_info_24=2131165348;

    public static int ic_baseline_remove_circle=2131165349;

    public static int ic_baseline_search_24=2131165350;

    public static int ic_baseline_settings_24=2131165351;

    public static int ic_baseline_text_decrease_24=2131165352;

    public static int ic_baseline_text_fields_24=2131165353;

    public static int ic_baseline_text_increase_24=2131165354;

    public static int ic_baseline_text_snippet_24=2131165355;

    public static int ic_book_blue=2131165356;

    public static int ic_chevron_left=2131165363;

    public static int ic_chevron_right=2131165364;

    public static int ic_close=2131165366;

    public static int ic_content_black=2131165367;

    public static int ic_content_white=2131165368;

    public static int ic_corporate_blue=2131165369;

    public static int ic_image=2131165370;

    public static int ic_person_blue=2131165379;

    public static int ic_print_blue=2131165380;

    public static int ic_qr_code_blue=2131165381;

    public static int ic_quote=2131165382;

    public static int ic_search_history=2131165383;

    public static int ic_shopping_cart_blue=2131165384;

    public static int ic_theme_check_black=2131165385;

    public static int ic_theme_check_white=2131165386;

    public static int icon_action=2131165387;

    public static int icon_apple=2131165388;

    public static int icon_arrow_right_gray=2131165389;

    public static int icon_arrow_right_green=2131165390;

    public static int icon_back=2131165391;

    public static int icon_buy=2131165392;

    public static int icon_cart=2131165393;

    public static int icon_download=2131165394;

    public static int icon_download_black=2131165395;

    public static int icon_facebook=2131165396;

    public static int icon_google=2131165397;

    public static int icon_info_black=2131165398;

    public static int icon_mark_readed=2131165399;

    public static int icon_mark_unread=2131165400;

    public static int icon_no_book=2131165401;

    public static int icon_nophoto=2131165402;

    public static int icon_preview_green=2131165403;

    public static int icon_read=2131165404;

    public static int icon_read_black=2131165405;

    public static int icon_remove=2131165406;

    public static int icon_search=2131165407;

    public static int icon_tag_gray=2131165408;

    public static int icon_tag_green=2131165409;

    public static int image_viewer_close_background=2131165410;

    public static int jinyong_picture=2131165411;

    public static int list_background=2131165412;

    public static int list_divider=2131165413;

    public static int list_style_function_panel=2131165414;

    public static int logo_launchscreen=2131165415;

    public static int lower_toolbar_panel=2131165416;

    public static int metadata_panel=2131165435;

    public static int navigation_color=2131165446;

    public static int search_bar_background=2131165462;

    public static int search_bar_panel=2131165463;

    public static int section_active_background=2131165464;

    public static int section_bar_background=2131165465;

    public static int sign_up_button=2131165466;

    public static int tab_author=2131165467;

    public static int tab_bookcase=2131165468;

    public static int tab_home=2131165469;

    public static int tab_member=2131165470;

    public static int tab_shop=2131165471;

    public static int theme_dark_selector_background=2131165474;

    public static int theme_font_background=2131165475;

    public static int theme_gray_selector_background=2131165476;

    public static int theme_light_selector_background=2131165477;

    public static int theme_selector_background=2131165478;

    public static int theme_text_decrease_background=2131165479;

    public static int theme_text_increase_background=2131165480;

    public static int theme_window_background=2131165481;

    public static int theme_window_background_bordered=2131165482;

    public static int theme_yellowing_selector_background=2131165483;

    public static int timeline_content_panel=2131165484;

    public static int timeline_year_label=2131165485;

    public static int toc_current_label_background=2131165486;

    public static int transparent=2131165489;

    public static int transparent_button_background=2131165490;

    public static int upper_toolbar_panel=2131165491;

    public static int year_period_panel=2131165492;
  }

  public static final class layout {
    private layout() {}

    public static int activity_epub_viewer=2131427356;

    public static int activity_main=2131427357;

    public static int activity_splash_screen=2131427358;

    public static int activity_startup=2131427359;

    public static int bookmark_item=2131427360;

    public static int chronology_item=2131427363;

    public static int chronology_panel=2131427364;

    public static int component_header_nav_bar_view=2131427370;

    public static int component_section_bar_view=2131427371;

    public static int component_section_item_view=2131427372;

    public static int content_search_result_item=2131427373;

    public static int device_item=2131427390;

    public static int fragment_account=2131427393;

    public static int fragment_author=2131427394;

    public static int fragment_bookmark=2131427395;

    public static int fragment_content_search=2131427396;

    public static int fragment_detail=2131427397;

    public static int fragment_detail_intro=2131427398;

    public static int fragment_detail_toc=2131427399;

    public static int fragment_device_manager=2131427400;

    public static int fragment_help=2131427401;

    public static int fragment_home=2131427402;

    public static int fragment_info=2131427403;

    public static int fragment_library=2131427404;

    public static int fragment_local_sign_in=2131427405;

    public static int fragment_note=2131427406;

    public static int fragment_redeem=2131427407;

    public static int fragment_search=2131427408;

    public static int fragment_shop=2131427409;

    public static int fragment_sign_in=2131427410;

    public static int fragment_sign_up=2131427411;

    public static int fragment_toc=2131427412;

    public static int fragment_web_view=2131427413;

    public static int home_book_item=2131427414;

    public static int home_special_list=2131427415;

    public static int library_book_item=2131427419;

    public static int library_recent_item=2131427420;

    public static int note_item=2131427469;

    public static int profile_item=2131427501;

    public static int search_history_item=2131427503;

    public static int search_result_item=2131427504;

    public static int shop_product_item=2131427508;

    public static int toc_item=2131427526;
  }

  public static final class navigation {
    private navigation() {}

    public static int content_nav_graph=2131623936;

    public static int main_nav_graph=2131623937;

    public static int sign_nav_graph=2131623938;
  }

  public static final class xml {
    private xml() {}

    public static int network_security_config=2132017154;
  }

  public static final class string {
    private string() {}

    public static int account_label=2131820571;

    public static int app_name=2131820573;

    public static int author_label=2131820575;

    public static int bookmark_label=2131820576;

    public static int config_google_sign_in_client_id=2131820632;

    public static int contact_us=2131820633;

    public static int downloading_status=2131820635;

    public static int email_edit_hint=2131820636;

    public static int epub_reading_compatibility_mode=2131820637;

    public static int facebook_app_id=2131820643;

    public static int facebook_client_token=2131820644;

    public static int faq=2131820645;

    public static int fb_login_protocol_scheme=2131820646;

    public static int feedback=2131820647;

    public static int hello_blank_fragment=2131820648;

    public static int help=2131820649;

    public static int home_label=2131820651;

    public static int in_cloud_status=2131820653;

    public static int info_label=2131820654;

    public static int library_label=2131820657;

    public static int logout=2131820658;

    public static int note_label=2131820733;

    public static int password_edit_hint=2131820734;

    public static int privacy_policy=2131820741;

    public static int read_completed_status=2131820742;

    public static int reading_status=2131820743;

    public static int redeem=2131820744;

    public static int search_label=2131820745;

    public static int service_terms=2131820747;

    public static int shop_label=2131820748;

    public static int shop_product_coming_soon=2131820749;

    public static int sign_up=2131820750;

    public static int toc_current_label=2131820753;

    public static int toc_label=2131820754;

    public static int unread_status=2131820755;

    public static int use_apple_sign_in=2131820756;

    public static int use_facebook_sign_in=2131820757;

    public static int use_google_sign_in=2131820758;

    public static int x_account_already_exists=2131820761;

    public static int x_active_code_incorrect=2131820762;

    public static int x_billing_unavailable=2131820763;

    public static int x_email_format_incorrect=2131820764;

    public static int x_input_required=2131820765;

    public static int x_network_exception=2131820766;

    public static int x_password_confirm_not_match=2131820767;

    public static int x_password_format_incorrect=2131820768;

    public static int x_service_exception=2131820769;
  }

  public static final class color {
    private color() {}

    public static int black=2131034145;

    public static int black_overlay=2131034146;

    public static int book_function_active=2131034147;

    public static int book_status_foreground=2131034148;

    public static int button_background=2131034159;

    public static int button_text_foreground=2131034162;

    public static int division_line=2131034236;

    public static int gray_background=2131034241;

    public static int gray_text_foreground=2131034242;

    public static int ic_launcher_background=2131034245;

    public static int light_blue_600=2131034246;

    public static int light_blue_900=2131034247;

    public static int light_blue_A200=2131034248;

    public static int light_blue_A400=2131034249;

    public static int link_foreground=2131034250;

    public static int price_foreground=2131034728;

    public static int purple_200=2131034737;

    public static int purple_500=2131034738;

    public static int purple_700=2131034739;

    public static int recent_progress_background=2131034741;

    public static int recent_progress_foreground=2131034742;

    public static int sign_in_button_foreground=2131034749;

    public static int sign_in_error_foreground=2131034750;

    public static int sign_in_field_label_foreground=2131034751;

    public static int sign_in_header_foreground=2131034752;

    public static int sign_in_plain_text_foreground=2131034753;

    public static int tab_menu_bar_background=2131034760;

    public static int teal_200=2131034761;

    public static int teal_700=2131034762;

    public static int theme_dark_background=2131034766;

    public static int theme_gray_background=2131034767;

    public static int theme_light_background=2131034768;

    public static int theme_yellowing_background=2131034769;

    public static int title_text_foreground=2131034770;

    public static int toc_current_background=2131034771;

    public static int toc_current_label_background=2131034772;

    public static int white=2131034775;
  }

  public static final class style {
    private style() {}

    public static int button=2131887173;

    public static int Theme_EpubViewer=2131886649;

    public static int Theme_JinyongOmnibusAndroid=2131886650;

    public static int link_button=2131887180;

    public static int Theme_SplashScreen=2131886724;
  }

  public static final class integer {
    private integer() {}

    public static int header_nav_back_button=2131296266;

    public static int header_nav_cancel_button=2131296267;

    public static int header_nav_continue_button=2131296268;

    public static int header_nav_go_home_button=2131296269;

    public static int header_nav_none_button=2131296270;

    public static int header_nav_save_button=2131296271;

    public static int header_nav_search_button=2131296272;
  }

  public static final class id {
    private id() {}

    public static int accountFragment=2131230768;

    public static int action_accountFragment_to_helpFragment=2131230773;

    public static int action_accountFragment_to_redeemFragment=2131230774;

    public static int action_accountFragment_to_webViewFragment=2131230775;

    public static int action_detailFragment_to_detailIntroFragment=2131230785;

    public static int action_detailFragment_to_detailTocFragment=2131230786;

    public static int action_helpFragment_to_webViewFragment=2131230788;

    public static int action_homeFragment_to_detailFragment=2131230789;

    public static int action_homeFragment_to_libraryFragment=2131230790;

    public static int action_homeFragment_to_searchFragment=2131230791;

    public static int action_homeFragment_to_shopFragment=2131230792;

    public static int action_libraryFragment_to_detailFragment=2131230794;

    public static int action_libraryFragment_to_homeFragment=2131230795;

    public static int action_libraryFragment_to_shopFragment=2131230796;

    public static int action_localSignInFragment_to_deviceManagerFragment2=2131230797;

    public static int action_searchFragment_to_detailFragment=2131230803;

    public static int action_shopFragment_to_detailFragment=2131230804;

    public static int action_signInFragment_to_deviceManagerFragment=2131230805;

    public static int action_signInFragment_to_localSignInFragment=2131230806;

    public static int action_signInFragment_to_signUpFragment=2131230807;

    public static int action_signInFragment_to_webViewFragment=2131230808;

    public static int action_signUpFragment_to_webViewFragment=2131230809;

    public static int activate_button=2131230812;

    public static int activate_code_layout=2131230813;

    public static int activate_code_text=2131230814;

    public static int activate_label_group=2131230815;

    public static int already_member=2131230824;

    public static int already_member_text=2131230825;

    public static int authorFragment=2131230835;

    public static int author_intro_layout=2131230836;

    public static int author_name_text=2131230837;

    public static int author_photo_image=2131230838;

    public static int author_profile_layout=2131230839;

    public static int author_profile_view=2131230840;

    public static int author_timeline_layout=2131230841;

    public static int author_timeline_view=2131230842;

    public static int back_image=2131230848;

    public static int book_author_text=2131230855;

    public static int book_download_button=2131230856;

    public static int book_format_text=2131230857;

    public static int book_intro=2131230858;

    public static int book_isbn_text=2131230859;

    public static int book_list_grid=2131230860;

    public static int book_publishedDate_text=2131230861;

    public static int book_publisher_text=2131230862;

    public static int book_read_button=2131230863;

    public static int book_status=2131230864;

    public static int book_title=2131230865;

    public static int book_title_layout=2131230866;

    public static int book_title_text=2131230867;

    public static int bookmarkFragment=2131230868;

    public static int bookmark_image=2131230869;

    public static int bookmark_text=2131230870;

    public static int bookmark_view=2131230871;

    public static int bottom_info_bar_layout=2131230873;

    public static int bottom_info_bar_primary=2131230874;

    public static int bottom_info_bar_secondary=2131230875;

    public static int cancel_text=2131230892;

    public static int chapter_text=2131230902;

    public static int chronology_content=2131230910;

    public static int chronology_view=2131230911;

    public static int chronology_year_period_layout=2131230912;

    public static int chronology_year_period_text=2131230913;

    public static int chronology_year_text=2131230914;

    public static int clear_history=2131230917;

    public static int confirm_password_label_group=2131230938;

    public static int confirm_password_layout=2131230939;

    public static int confirm_password_text=2131230940;

    public static int confirm_password_validator=2131230941;

    public static int contact_us_button=2131230944;

    public static int contentSearchFragment=2131230948;

    public static int content_image=2131230949;

    public static int content_layout=2131230950;

    public static int content_menu_bookmark=2131230951;

    public static int content_menu_info=2131230952;

    public static int content_menu_note=2131230953;

    public static int content_menu_search=2131230954;

    public static int content_menu_toc=2131230955;

    public static int content_nav_graph=2131230956;

    public static int content_nav_host_fragment=2131230957;

    public static int content_navigation=2131230958;

    public static int content_search_edit_text=2131230959;

    public static int content_search_layout=2131230960;

    public static int content_search_result_view=2131230961;

    public static int content_searching_text=2131230962;

    public static int continue_text=2131230964;

    public static int cover_image=2131230969;

    public static int cover_layout=2131230970;

    public static int current_label=2131230972;

    public static int delete_image=2131230982;

    public static int detailFragment=2131230990;

    public static int detailIntroFragment=2131230991;

    public static int detailTocFragment=2131230992;

    public static int detail_buy_button=2131230993;

    public static int detail_loading_spinner=2131230994;

    public static int detail_progress_bar=2131230995;

    public static int detail_progress_label=2131230996;

    public static int detail_progress_layout=2131230997;

    public static int detail_trial_button=2131230998;

    public static int deviceManagerFragment=2131230999;

    public static int device_manager_prompt=2131231000;

    public static int device_text=2131231001;

    public static int device_view=2131231002;

    public static int divider_layout=2131231012;

    public static int email_label_group=2131231033;

    public static int email_layout=2131231034;

    public static int email_text=2131231035;

    public static int email_validator=2131231036;

    public static int epub_image_viewer=2131231042;

    public static int epub_image_viewer_close=2131231043;

    public static int epub_image_viewer_image=2131231044;

    public static int epub_layout=2131231045;

    public static int facebook_sign_in_button=2131231049;

    public static int faq_button=2131231051;

    public static int feedback_button=2131231052;

    public static int font_1=2131231067;

    public static int font_2=2131231068;

    public static int frameLayout=2131231071;

    public static int go_home_image=2131231081;

    public static int go_shop_button=2131231082;

    public static int google_sign_in_button=2131231084;

    public static int header_nav_bar=2131231091;

    public static int helpFragment=2131231093;

    public static int help_button=2131231094;

    public static int help_prompt_text=2131231095;

    public static int highlight_menu=2131231098;

    public static int history_layout=2131231099;

    public static int history_text=2131231100;

    public static int history_view=2131231101;

    public static int homeFragment=2131231104;

    public static int home_scroll_view=2131231105;

    public static int infoFragment=2131231119;

    public static int info_bar_settings_layout=2131231120;

    public static int intro_book_intro_text=2131231122;

    public static int intro_book_title_text=2131231123;

    public static int intro_layout=2131231124;

    public static int intro_p1_text=2131231125;

    public static int intro_p2_text=2131231126;

    public static int intro_p3_text=2131231127;

    public static int intro_p4_text=2131231128;

    public static int intro_p5_text=2131231129;

    public static int intro_p6_text=2131231130;

    public static int intro_p7_text=2131231131;

    public static int intro_p8_text=2131231132;

    public static int intro_p9_text=2131231133;

    public static int intro_summary_text=2131231134;

    public static int isbn_text=2131231137;

    public static int language_text=2131231143;

    public static int last_using_text=2131231145;

    public static int legal_agreement_check=2131231150;

    public static int legal_agreement_group=2131231151;

    public static int legal_description=2131231152;

    public static int legal_link=2131231153;

    public static int libraryFragment=2131231154;

    public static int library_more_image=2131231155;

    public static int library_popup_detail=2131231156;

    public static int library_popup_download=2131231157;

    public static int library_popup_mark_readed=2131231158;

    public static int library_popup_mark_unread=2131231159;

    public static int library_popup_read=2131231160;

    public static int library_popup_remove_download=2131231161;

    public static int library_scroll_view=2131231162;

    public static int library_search_layout=2131231163;

    public static int library_search_view=2131231164;

    public static int library_swipe_refresh=2131231165;

    public static int localSignInFragment=2131231172;

    public static int local_sign_in_button=2131231173;

    public static int local_sign_in_link=2131231174;

    public static int local_sign_in_panel=2131231175;

    public static int local_sign_in_prompt=2131231176;

    public static int logo_image_view=2131231178;

    public static int logout_button=2131231179;

    public static int lower_chapter_layout=2131231180;

    public static int lower_toolbar=2131231181;

    public static int main_nav_graph=2131231183;

    public static int main_nav_host_fragment=2131231184;

    public static int metadata_layout=2131231210;

    public static int my_library_books=2131231244;

    public static int my_library_books_divider=2131231245;

    public static int my_library_books_title=2131231246;

    public static int my_library_count_label=2131231247;

    public static int my_library_more_icon=2131231248;

    public static int name_card_layout=2131231249;

    public static int noteFragment=2131231268;

    public static int note_context_text=2131231269;

    public static int note_edit_header_nav_bar=2131231270;

    public static int note_edit_layout=2131231271;

    public static int note_edit_text=2131231272;

    public static int note_menu=2131231273;

    public static int note_quote_text=2131231274;

    public static int note_text=2131231275;

    public static int note_type_image=2131231276;

    public static int note_view=2131231277;

    public static int password_label_group=2131231296;

    public static int password_layout=2131231297;

    public static int password_text=2131231298;

    public static int password_validator=2131231300;

    public static int percentage_slider=2131231305;

    public static int percentage_text=2131231306;

    public static int privacy_policy_button=2131231313;

    public static int privacy_policy_link=2131231314;

    public static int product_buttons_layout=2131231315;

    public static int product_cover_image=2131231316;

    public static int product_cover_layout=2131231317;

    public static int product_list_grid=2131231318;

    public static int product_title=2131231319;

    public static int product_title_layout=2131231320;

    public static int profile_text=2131231321;

    public static int progressBar1=2131231322;

    public static int progress_bar=2131231323;

    public static int progress_label=2131231326;

    public static int progress_layout=2131231327;

    public static int publication_date_text=2131231328;

    public static int publisher_text=2131231329;

    public static int purchase_date_text=2131231330;

    public static int reading_settings_dialog_layout=2131231333;

    public static int reading_time_text=2131231334;

    public static int recent_book_layout=2131231335;

    public static int recent_book_not_found=2131231336;

    public static int recent_book_recycler=2131231337;

    public static int recent_book_title=2131231338;

    public static int recent_book_title_text=2131231339;

    public static int recent_cover_image=2131231340;

    public static int recent_cover_layout=2131231341;

    public static int recent_progress_indicator=2131231342;

    public static int recent_progress_layout=2131231343;

    public static int recent_progress_text=2131231344;

    public static int recent_read_button=2131231345;

    public static int recommend_book_intro=2131231346;

    public static int recommend_book_layout=2131231347;

    public static int recommend_book_title_text=2131231348;

    public static int recommend_cover_image=2131231349;

    public static int recommend_cover_shadow=2131231350;

    public static int recommend_more_button=2131231351;

    public static int redeemFragment=2131231354;

    public static int redeem_button=2131231355;

    public static int redeem_label_group=2131231356;

    public static int redeem_layout=2131231357;

    public static int redeem_prompt=2131231358;

    public static int redeem_text=2131231359;

    public static int redeem_validator=2131231360;

    public static int result_text=2131231362;

    public static int save_text=2131231375;

    public static int searchFragment=2131231384;

    public static int search_bar=2131231386;

    public static int search_edit_text=2131231390;

    public static int search_image=2131231392;

    public static int search_loading_spinner=2131231393;

    public static int search_not_found=2131231395;

    public static int search_panel_layout=2131231396;

    public static int search_scroll_view=2131231398;

    public static int section_bar=2131231401;

    public static int section_layout=2131231402;

    public static int section_text=2131231403;

    public static int selling_price_text=2131231409;

    public static int service_terms_button=2131231410;

    public static int service_terms_link=2131231411;

    public static int settings_image=2131231412;

    public static int shopFragment=2131231415;

    public static int shop_loading_spinner=2131231416;

    public static int shop_more_image=2131231417;

    public static int shop_popup_buy=2131231418;

    public static int shop_popup_detail=2131231419;

    public static int shop_popup_trial=2131231420;

    public static int shop_product_not_found_text=2131231421;

    public static int shop_scroll_view=2131231422;

    public static int shop_search_layout=2131231423;

    public static int shop_search_view=2131231424;

    public static int shop_swipe_refresh=2131231425;

    public static int signInFragment=2131231430;

    public static int signUpFragment=2131231431;

    public static int sign_nav_graph=2131231432;

    public static int sign_nav_host_fragment=2131231433;

    public static int sign_up_button=2131231434;

    public static int special_list_books_view=2131231452;

    public static int special_list_title=2131231453;

    public static int special_list_view=2131231454;

    public static int splashLogoImage=2131231456;

    public static int splash_logo_image=2131231457;

    public static int status_image=2131231475;

    public static int ste1_prompt=2131231476;

    public static int ste2_prompt=2131231477;

    public static int step1_panel=2131231478;

    public static int step2_description=2131231479;

    public static int step2_panel=2131231480;

    public static int step2_prompt=2131231481;

    public static int tab_menu_account=2131231489;

    public static int tab_menu_author=2131231490;

    public static int tab_menu_bar_navigation=2131231491;

    public static int tab_menu_home=2131231492;

    public static int tab_menu_library=2131231493;

    public static int tab_menu_shop=2131231494;

    public static int tag_gray_text=2131231500;

    public static int tag_green_text=2131231501;

    public static int text_decrease_layout=2131231523;

    public static int text_increase_layout=2131231524;

    public static int theme_dialog_layout=2131231534;

    public static int theme_font_layout=2131231535;

    public static int theme_font_text=2131231536;

    public static int theme_image=2131231537;

    public static int theme_selector_dark=2131231538;

    public static int theme_selector_dark_check_image=2131231539;

    public static int theme_selector_dark_image=2131231540;

    public static int theme_selector_gray=2131231541;

    public static int theme_selector_gray_check_image=2131231542;

    public static int theme_selector_gray_image=2131231543;

    public static int theme_selector_light=2131231544;

    public static int theme_selector_light_check_image=2131231545;

    public static int theme_selector_light_image=2131231546;

    public static int theme_selector_yellowing=2131231547;

    public static int theme_selector_yellowing_check_image=2131231548;

    public static int theme_selector_yellowing_image=2131231549;

    public static int theme_text_layout=2131231550;

    public static int theme_theme_layout=2131231551;

    public static int title_text=2131231556;

    public static int tocFragment=2131231557;

    public static int toc_book_title_text=2131231558;

    public static int toc_book_toc_text=2131231559;

    public static int toc_item_container=2131231560;

    public static int toc_layout=2131231561;

    public static int toc_view=2131231562;

    public static int toggle_book_info=2131231564;

    public static int toggle_chapter_info=2131231565;

    public static int toggle_epub_reading_compatibility_mode=2131231566;

    public static int toggle_swap_info_bar=2131231567;

    public static int toggle_swap_physical_key_page_turn_order=2131231568;

    public static int top_info_bar_layout=2131231571;

    public static int top_info_bar_primary=2131231572;

    public static int top_info_bar_secondary=2131231573;

    public static int upper_toolbar=2131231588;

    public static int user_email_text=2131231590;

    public static int user_name_text=2131231591;

    public static int user_photo_image=2131231592;

    public static int webViewFragment=2131231603;

    public static int webViewFragment2=2131231604;

    public static int web_view=2131231605;
  }

  public static final class menu {
    private menu() {}

    public static int content_menu=2131492864;

    public static int font_menu=2131492865;

    public static int library_more_menu=2131492866;

    public static int note=2131492867;

    public static int shop_more_menu=2131492868;

    public static int tab_menu=2131492869;
  }

  public static final class attr {
    private attr() {}

    public static int endButtonType=2130903458;

    public static int max=2130903809;

    public static int min=2130903825;

    public static int progress=2130903949;

    public static int progressBarThickness=2130903952;

    public static int progressbarColor=2130903953;

    public static int searchMode=2130903989;

    public static int sectionText=2130903993;

    public static int sections=2130903994;

    public static int startButtonType=2130904052;

    public static int title=2130904215;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] CircleProgressBar={
      2130903809, 2130903825, 2130903949, 2130903952, 
      2130903953
    };

    public static int CircleProgressBar_max=0;

    public static int CircleProgressBar_min=1;

    public static int CircleProgressBar_progress=2;

    public static int CircleProgressBar_progressBarThickness=3;

    public static int CircleProgressBar_progressbarColor=4;

    public static int[] HeaderNavBarView={
      2130903458, 2130903989, 2130904052, 2130904215
    };

    public static int HeaderNavBarView_endButtonType=0;

    public static int HeaderNavBarView_searchMode=1;

    public static int HeaderNavBarView_startButtonType=2;

    public static int HeaderNavBarView_title=3;

    public static int[] SectionBarView={
      2130903994
    };

    public static int SectionBarView_sections=0;

    public static int[] SectionItemView={
      2130903993
    };

    public static int SectionItemView_sectionText=0;
  }
}
