package com.brataTo.monemploidutemps;

public final class R {
    public static final class anim {
        public static final int disappear=0x7f040000;
        public static final int fade_in=0x7f040001;
        public static final int fade_out=0x7f040002;
        public static final int grow_from_bottom=0x7f040003;
        public static final int grow_from_bottomleft_to_topright=0x7f040004;
        public static final int grow_from_bottomright_to_topleft=0x7f040005;
        public static final int grow_from_top=0x7f040006;
        public static final int grow_from_topleft_to_bottomright=0x7f040007;
        public static final int grow_from_topright_to_bottomleft=0x7f040008;
        public static final int pump_bottom=0x7f040009;
        public static final int pump_top=0x7f04000a;
        public static final int rail=0x7f04000b;
        public static final int right_slide_in=0x7f04000c;
        public static final int right_slide_out=0x7f04000d;
        public static final int shrink_from_bottom=0x7f04000e;
        public static final int shrink_from_bottomleft_to_topright=0x7f04000f;
        public static final int shrink_from_bottomright_to_topleft=0x7f040010;
        public static final int shrink_from_top=0x7f040011;
        public static final int shrink_from_topleft_to_bottomright=0x7f040012;
        public static final int shrink_from_topright_to_bottomleft=0x7f040013;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int height=0x7f060002;
        public static final int width=0x7f060003;
        public static final int marginmonthTop=0x7f060004;
        public static final int marginmonthTextSize=0x7f060005;
        public static final int marginmonthHeaderSize=0x7f060006;
        public static final int rowHeight=0x7f060007;
        public static final int rowHeight2=0x7f060008;
        public static final int importExportSize=0x7f060009;
        public static final int imageSize=0x7f06000a;
        public static final int widget_padding=0x7f06000b;
        public static final int calender_padding=0x7f06000c;
        public static final int entry_height=0x7f06000d;
        public static final int day_header_title=0x7f06000e;
        public static final int event_entry_title=0x7f06000f;
        public static final int event_entry_details=0x7f060010;
        public static final int day_header_padding_bottom=0x7f060011;
        public static final int day_header_padding_right=0x7f060012;
        public static final int day_header_padding_top=0x7f060013;
        public static final int hourHeight=0x7f060014;
        public static final int hourSize=0x7f060015;
        public static final int rowTextSize=0x7f060016;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int annuler=0x7f020001;
        public static final int col1=0x7f020002;
        public static final int col10=0x7f020003;
        public static final int col11=0x7f020004;
        public static final int col12=0x7f020005;
        public static final int col13=0x7f020006;
        public static final int col14=0x7f020007;
        public static final int col15=0x7f020008;
        public static final int col2=0x7f020009;
        public static final int col3=0x7f02000a;
        public static final int col4=0x7f02000b;
        public static final int col5=0x7f02000c;
        public static final int col6=0x7f02000d;
        public static final int col7=0x7f02000e;
        public static final int col8=0x7f02000f;
        public static final int col9=0x7f020010;
        public static final int delete=0x7f020011;
        public static final int demofree=0x7f020012;
        public static final int demoicone=0x7f020013;
        public static final int edit=0x7f020014;
        public static final int emploi=0x7f020015;
        public static final int event=0x7f020016;
        public static final int export=0x7f020017;
        public static final int exportok=0x7f020018;
        public static final int flechebas=0x7f020019;
        public static final int flechehaut=0x7f02001a;
        public static final int ic_launcher=0x7f02001b;
        public static final int importt=0x7f02001c;
        public static final int mainback1=0x7f02001d;
        public static final int minus=0x7f02001e;
        public static final int page1=0x7f02001f;
        public static final int page2=0x7f020020;
        public static final int page3=0x7f020021;
        public static final int page4=0x7f020022;
        public static final int page5=0x7f020023;
        public static final int page6=0x7f020024;
        public static final int parametrem=0x7f020025;
        public static final int paramtitle=0x7f020026;
        public static final int plus=0x7f020027;
        public static final int title=0x7f020028;
        public static final int versiomn=0x7f020029;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f09000a;
        public static final int ScrollView01=0x7f090004;
        public static final int arrow_down=0x7f090035;
        public static final int arrow_up=0x7f090034;
        public static final int couleurSpinner=0x7f090015;
        public static final int dateDepartId=0x7f090018;
        public static final int deleteEvent=0x7f090033;
        public static final int demo=0x7f090012;
        public static final int depense=0x7f090006;
        public static final int dimenche=0x7f090039;
        public static final int editText12=0x7f09001e;
        public static final int editText222=0x7f090020;
        public static final int eventLibelleId=0x7f090013;
        public static final int export=0x7f090010;
        public static final int exportAnuller=0x7f09001f;
        public static final int exportOk=0x7f09001d;
        public static final int getheure=0x7f090022;
        public static final int getminute=0x7f090023;
        public static final int heureDepartId=0x7f090019;
        public static final int heureFinId=0x7f09001b;
        public static final int histo=0x7f090008;
        public static final int horizontalScroll=0x7f090036;
        public static final int imageDemo=0x7f090001;
        public static final int imageView1=0x7f090021;
        public static final int imgBottom=0x7f09002d;
        public static final int imgLeft=0x7f090029;
        public static final int imgRight=0x7f09002c;
        public static final int imgTop=0x7f090028;
        public static final int importDemend=0x7f090026;
        public static final int importMessage=0x7f090025;
        public static final int importer=0x7f09000e;
        public static final int linearLayout1=0x7f090000;
        public static final int linearLayout11=0x7f090027;
        public static final int linearLayout2=0x7f090005;
        public static final int linearLayout3=0x7f090007;
        public static final int linearLayoutExportbottom=0x7f09001c;
        public static final int mainview=0x7f09003b;
        public static final int matiere=0x7f090030;
        public static final int matiereLibelleId=0x7f090014;
        public static final int notif_checked=0x7f09000c;
        public static final int paramDemo=0x7f090011;
        public static final int paramExport=0x7f09000f;
        public static final int paramImport=0x7f09000d;
        public static final int paramNotif=0x7f09000b;
        public static final int platIconAdd=0x7f090024;
        public static final int prof=0x7f090031;
        public static final int profLibelleId=0x7f090017;
        public static final int quitter=0x7f090002;
        public static final int salleLibelleId=0x7f090016;
        public static final int samedi=0x7f090038;
        public static final int scroll=0x7f09003a;
        public static final int scroller=0x7f09002e;
        public static final int stat=0x7f090009;
        public static final int suivant=0x7f090003;
        public static final int textView10=0x7f09001a;
        public static final int title=0x7f09002f;
        public static final int txtDay=0x7f09002a;
        public static final int txtYear=0x7f09002b;
        public static final int updateEvent=0x7f090032;
        public static final int weedTitle=0x7f090037;
    }
    public static final class layout {
        public static final int activity_demo=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_parametre=0x7f030002;
        public static final int add=0x7f030003;
        public static final int demo=0x7f030004;
        public static final int gettime=0x7f030005;
        public static final int icon=0x7f030006;
        public static final int importation=0x7f030007;
        public static final int monthtop=0x7f030008;
        public static final int popup_vertical=0x7f030009;
        public static final int spinnertext=0x7f03000a;
        public static final int themegallery=0x7f03000b;
        public static final int weekview=0x7f03000c;
    }
    public static final class string {
        public static final int DemandeImport=0x7f070008;
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070002;
        public static final int importMessage=0x7f070007;
        public static final int title_activity_add_event=0x7f070004;
        public static final int title_activity_edit_event=0x7f070005;
        public static final int title_activity_parametre=0x7f070006;
        public static final int title_activity_week=0x7f070003;
    }
    public static final class style {
        public static final int Animations=0x7f080000;
        public static final int Animations_PopDownMenu=0x7f080001;
        public static final int Animations_PopDownMenu_Center=0x7f080002;
        public static final int Animations_PopDownMenu_Left=0x7f080003;
        public static final int Animations_PopDownMenu_Reflect=0x7f080005;
        public static final int Animations_PopDownMenu_Right=0x7f080004;
        public static final int Animations_PopUpMenu=0x7f080006;
        public static final int Animations_PopUpMenu_Center=0x7f080007;
        public static final int Animations_PopUpMenu_Left=0x7f080008;
        public static final int Animations_PopUpMenu_Reflect=0x7f08000a;
        public static final int Animations_PopUpMenu_Right=0x7f080009;
        public static final int AppBaseTheme=0x7f080011;
        public static final int AppTheme=0x7f080012;
        public static final int DayHeaderSeparator=0x7f08000f;
        public static final int DayHeaderTitle=0x7f08000c;
        public static final int EventEntryColor=0x7f080010;
        public static final int EventEntryDate=0x7f08000e;
        public static final int EventEntryTitle=0x7f08000d;
        public static final int HeaderCurrentDate=0x7f08000b;
    }
    public static final class xml {
        public static final int preferences=0x7f050000;
    }
}
