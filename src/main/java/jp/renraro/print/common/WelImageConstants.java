/*
 * Collects the relative paths of the application's image files as string constants, grouped into
 * root images, button icons, face pictures, menu images and message images. Two shapes of value
 * appear. Some constants are complete paths such as images/menu/menu_01.png. Others are either a
 * folder prefix ending in a slash or a bare file name, and these form a path only once a name is
 * joined to a folder. The bare btn_ names belong with one of the pix size folders, and the face
 * names with the small or big face folder.
 */
package jp.renraro.print.common;

/**
 * Fields declared in an interface are implicitly public, static and final, so the modifiers
 * written on each line add nothing. A class can use these names unqualified by implementing the
 * interface or through a static import. Each value is a String literal, so the compiler copies it
 * into every class that uses it; a path changed here takes effect in those classes only after they
 * are recompiled too.
 */
public interface WelImageConstants {
  //==============================================================
  //ルート
  /**
   * ルート画像: 犬
   */
  public static final String IMAGE_ROOT_DOG = "images/dog.png";
  
  /**
   * ルート画像: 犬顔文字1
   */
  public static final String IMAGE_ROOT_DOGFACE32 = "images/dogwait.png";
  
  /**
   * ルート画像: 犬顔文字2
   */
  public static final String IMAGE_ROOT_DOGFACE16 = "images/dogwait.png";
  
  /**
   * ルート画像: 犬待機中画像
   */
  public static final String IMAGE_ROOT_DOGWAIT = "images/dogwait.png";
  
  /**
   * ルート画像: 犬アイコン1
   */
  public static final String IMAGE_ROOT_DOG32 = "images/wWel16.png";
  
  /**
   * ルート画像: 犬アイコン2
   */
  public static final String IMAGE_ROOT_DOG16 = "images/wWel32.png";
  
  /**
   * ルート画像(代替画像)
   */
  public static final String IMAGE_ROOT_MISSING = "images/missing.png";
//==============================================================
//アイコン

  /**
   * アイコン：ルート
   */
  public static final String IMAGE_ICON_16 = "images/icon/pix16/";
  /**
   * Like IMAGE_ICON_16, this ends in a slash so that concatenating a bare name gives a full path.
   * For example, IMAGE_ICON_32 + IMAGE_ICON_FOLDER is images/icon/pix32/btn_12.png. Dropping the
   * trailing slash would glue the file name onto the folder name.
   */
  public static final String IMAGE_ICON_32 = "images/icon/pix32/";

  /**
   * The 12, 24 and 48 pixel folders follow the same prefix convention. A bare name forms a working
   * path only with a size folder that actually contains that file, and nothing here checks that.
   */
  public static final String IMAGE_ICON_12 = "images/icon/pix12/";
  public static final String IMAGE_ICON_24 = "images/icon/pix24/";
  public static final String IMAGE_ICON_48 = "images/icon/pix48/";

  /**
   * This is a bare file name without a folder, like every btn_ constant below, so it becomes a
   * usable path only after a size folder prefix is prepended.
   */
  public static final String IMAGE_ICON_UNKNOWN = "btn_70.png";

//ツリー関連
  /**
   * アイコン：フォルダ
   */
  public static final String IMAGE_ICON_FOLDER = "btn_12.png";
  /**
   * The btn_ numbers follow neither the declarations nor the groups, so the file behind a constant
   * can only be read from its literal. For instance, the favourite folder uses btn_59 while the
   * plain folder above uses btn_12.
   */
  public static final String IMAGE_ICON_FOLDER_FAVORITE = "btn_59.png";
  public static final String IMAGE_ICON_FAVORITE = "btn_10.png";
  public static final String IMAGE_ICON_DOCUMENT = "btn_13.png";
  public static final String IMAGE_ICON_FILE_IMAGE = "btn_14.png";
  public static final String IMAGE_ICON_FILE_SNAPSHOT = "btn_15.png";
  public static final String IMAGE_ICON_FOLDER_PARENT = "btn_16.png";
  public static final String IMAGE_ICON_FOLDER_TREE = "btn_11.png";
//操作関連
  public static final String IMAGE_ICON_LINK = "btn_48.png";
  public static final String IMAGE_ICON_EXIST = "btn_79.png";
  public static final String IMAGE_ICON_EMPTY = "btn_80.png";
  public static final String IMAGE_ICON_MOVE = "btn_81.png";
  public static final String IMAGE_ICON_CALC = "btn_82.png";
  public static final String IMAGE_ICON_ASSIST = "btn_83.png";

  /**
   * Head and tail, together with the page buttons and IMAGE_ICON_REFLECT below, take the
   * consecutive files btn_74 to btn_78.
   */
  public static final String IMAGE_ICON_HEAD = "btn_74.png";
  public static final String IMAGE_ICON_TAIL = "btn_75.png";

  public static final String IMAGE_ICON_PAGE_UP = "btn_76.png";
  public static final String IMAGE_ICON_PAGE_DOWN = "btn_77.png";
  public static final String IMAGE_ICON_REFLECT = "btn_78.png";

//テーブル関連
  public static final String IMAGE_ICON_GRID_INITIALIZE = "btn_61.png";
  public static final String IMAGE_ICON_GRID_DISPLAY_ITEM = "btn_62.png";
  public static final String IMAGE_ICON_GRID_EQUALIZE = "btn_63.png";
  public static final String IMAGE_ICON_GRID_OPTIMIZE = "btn_64.png";

//DTG関連
  public static final String IMAGE_ICON_CALENDAR = "btn_65.png";
  public static final String IMAGE_ICON_FILTER = "btn_66.png";
  public static final String IMAGE_ICON_SORT = "btn_67.png";

//移動関連
  public static final String IMAGE_ICON_PLUS = "btn_69.png";
  /**
   * Minus is btn_68 and plus is btn_69, the reverse of their declaration order; swapping the
   * literals would swap the pictures wherever these constants are used.
   */
  public static final String IMAGE_ICON_MINUS = "btn_68.png";

  /**
   * The playback buttons from rewind to stop use files btn_17 to btn_24 in an order that differs
   * from their declarations: rewind is btn_18 while skip back is btn_17.
   */
  public static final String IMAGE_ICON_REWIND = "btn_18.png";
  public static final String IMAGE_ICON_SKIP_BACK = "btn_17.png";
  public static final String IMAGE_ICON_SKIP_NEXT = "btn_24.png";
  public static final String IMAGE_ICON_FORWARD = "btn_23.png";

  public static final String IMAGE_ICON_START = "btn_22.png";
  public static final String IMAGE_ICON_PAUSE = "btn_21.png";
  public static final String IMAGE_ICON_STOP = "btn_20.png";

  public static final String IMAGE_ICON_BACK = "btn_01.png";
  public static final String IMAGE_ICON_NEXT = "btn_02.png";
  public static final String IMAGE_ICON_UP = "btn_03.png";
  public static final String IMAGE_ICON_DOWN = "btn_04.png";

  public static final String IMAGE_ICON_GRAPH_BAR = "btn_05.png";
  public static final String IMAGE_ICON_GRAPH_AREA = "btn_06.png";

  public static final String IMAGE_ICON_MONOCHROME = "btn_07.png";

//データ関連
  public static final String IMAGE_ICON_OPEN = "btn_31.png";
  public static final String IMAGE_ICON_OPEN_IMAGE = "btn_30.png";
  /**
   * This shares btn_29.png with IMAGE_ICON_SAVE further down, so both constants show the same
   * picture and replacing that file changes both.
   */
  public static final String IMAGE_ICON_CREATE_FD = "btn_29.png";
  public static final String IMAGE_ICON_CREATE_CSV = "btn_32.png";
  public static final String IMAGE_ICON_PRINT = "btn_46.png";
  public static final String IMAGE_ICON_PRINT_PREVIEW = "btn_45.png";
  public static final String IMAGE_ICON_SNAPSHOT = "btn_47.png";
  public static final String IMAGE_ICON_HISTORY = "btn_60.png";
  public static final String IMAGE_ICON_CANCEL = "btn_26.png";
  public static final String IMAGE_ICON_BATCH = "btn_44.png";

  public static final String IMAGE_ICON_CHECK_RED = "btn_49.png";
  public static final String IMAGE_ICON_CHECK_GREEN = "btn_50.png";
  public static final String IMAGE_ICON_GRID_INSERT = "btn_51.png";
  public static final String IMAGE_ICON_GRID_UPDATE = "btn_52.png";
  public static final String IMAGE_ICON_GRID_DELETE = "btn_53.png";

  public static final String IMAGE_ICON_EXIT = "btn_58.png";
  public static final String IMAGE_ICON_DELETE = "btn_57.png";
  public static final String IMAGE_ICON_CLEAR = "btn_56.png";
  public static final String IMAGE_ICON_UPDATE = "btn_55.png";
  public static final String IMAGE_ICON_INSERT = "btn_54.png";
  public static final String IMAGE_ICON_FIND = "btn_36.png";
  public static final String IMAGE_ICON_ZOOM_OUT = "btn_37.png";
  public static final String IMAGE_ICON_ZOOM_IN = "btn_38.png";
  /**
   * Undo maps to btn_40 and redo to btn_39, another case where the file number does not follow
   * declaration order.
   */
  public static final String IMAGE_ICON_UNDO = "btn_40.png";
  public static final String IMAGE_ICON_REDO = "btn_39.png";
  public static final String IMAGE_ICON_EDIT_CUT = "btn_33.png";
  public static final String IMAGE_ICON_EDIT_COPY = "btn_34.png";
  public static final String IMAGE_ICON_EDIT_PASTE = "btn_35.png";
  public static final String IMAGE_ICON_DECISION = "btn_27.png";
  public static final String IMAGE_ICON_NO = "btn_28.png";
  /**
   * This is the same literal as IMAGE_ICON_CREATE_FD. Because String literals are interned, the
   * two constants refer to the same String object, though paths should still be compared with
   * equals.
   */
  public static final String IMAGE_ICON_SAVE = "btn_29.png";

//表示関連
  public static final String IMAGE_ICON_INFORMATION = "btn_71.png";
  /**
   * Question and exclamation use the low numbers btn_09 and btn_08, while information above uses
   * btn_71.
   */
  public static final String IMAGE_ICON_QUESTION = "btn_09.png";
  public static final String IMAGE_ICON_EXCLAMATION = "btn_08.png";
  public static final String IMAGE_ICON_RETRY = "btn_72.png";
  public static final String IMAGE_ICON_SKIP = "btn_73.png";
  public static final String IMAGE_ICON_IMAGE = "btn_41.png";
  public static final String IMAGE_ICON_SETTING = "btn_42.png";
  public static final String IMAGE_ICON_PROPERTY = "btn_43.png";

  public static final String IMAGE_ICON_RECODE = "btn_25.png";

//位置変更
  public static final String IMAGE_ICON_REVERSE = "btn_19.png";

//==============================================================
//顔画像

  public static final String IMAGE_FACE_SMALL = "images/face/small/";
  /**
   * Both face folder prefixes end in a slash. A face name such as IMAGE_FACE_MALE_COLOR_00 joined
   * to IMAGE_FACE_BIG gives images/face/big/male0.png.
   */
  public static final String IMAGE_FACE_BIG = "images/face/big/";

  /**
   * Each face group has four variants: male and female, each in colour and in gray. The gray file
   * name is the colour name with a g inserted before .png, as in male0.png and male0g.png. The
   * two-digit suffix in the constant name loses its leading zero in the file name, so _00 becomes
   * 0 and _04 becomes 4.
   */
  public static final String IMAGE_FACE_MALE_COLOR_00 = "male0.png"; //緑
  public static final String IMAGE_FACE_MALE_GRAY_00 = "male0g.png"; //緑
  public static final String IMAGE_FACE_FEMALE_COLOR_00 = "female0.png"; //紫
  public static final String IMAGE_FACE_FEMALE_GRAY_00 = "female0g.png"; //紫

  /**
   * Group 10 keeps both digits in its file name, male10.png, unlike groups 00, 01 and 04.
   */
  public static final String IMAGE_FACE_MALE_COLOR_10 = "male10.png"; //本人
  public static final String IMAGE_FACE_MALE_GRAY_10 = "male10g.png"; //本人
  public static final String IMAGE_FACE_FEMALE_COLOR_10 = "female10.png"; //本人
  public static final String IMAGE_FACE_FEMALE_GRAY_10 = "female10g.png"; //本人

  public static final String IMAGE_FACE_MALE_COLOR_01 = "male1.png"; //勤務表
  public static final String IMAGE_FACE_MALE_GRAY_01 = "male1g.png"; //勤務表
  public static final String IMAGE_FACE_FEMALE_COLOR_01 = "female1.png"; //勤務表
  public static final String IMAGE_FACE_FEMALE_GRAY_01 = "female1g.png"; //勤務表

  public static final String IMAGE_FACE_MALE_COLOR_04 = "male4.png"; //訪問介護
  public static final String IMAGE_FACE_MALE_GRAY_04 = "male4g.png"; //訪問介護
  public static final String IMAGE_FACE_FEMALE_COLOR_04 = "female4.png"; //訪問介護
  public static final String IMAGE_FACE_FEMALE_GRAY_04 = "female4g.png"; //訪問介護

  public static final String IMAGE_FACE_MALE_COLOR_20 = "male20.png"; //受入
  public static final String IMAGE_FACE_MALE_GRAY_20 = "male20g.png"; //受入
  public static final String IMAGE_FACE_FEMALE_COLOR_20 = "female20.png"; //受入
  public static final String IMAGE_FACE_FEMALE_GRAY_20 = "female20g.png"; //受入

  public static final String IMAGE_FACE_MALE_COLOR_30 = "male30.png"; //施設給付
  public static final String IMAGE_FACE_MALE_GRAY_30 = "male30g.png"; //施設給付
  public static final String IMAGE_FACE_FEMALE_COLOR_30 = "female30.png"; //施設給付
  public static final String IMAGE_FACE_FEMALE_GRAY_30 = "female30g.png"; //施設給付

  public static final String IMAGE_FACE_MALE_COLOR_50 = "male50.png"; //一般
  public static final String IMAGE_FACE_MALE_GRAY_50 = "male50g.png"; //一般
  public static final String IMAGE_FACE_FEMALE_COLOR_50 = "female50.png"; //一般
  public static final String IMAGE_FACE_FEMALE_GRAY_50 = "female50g.png"; //一般

  public static final String IMAGE_FACE_MALE_COLOR_60 = "male60.png"; //ケア給付
  public static final String IMAGE_FACE_MALE_GRAY_60 = "male60g.png"; //ケア給付
  public static final String IMAGE_FACE_FEMALE_COLOR_60 = "female60.png"; //ケア給付
  public static final String IMAGE_FACE_FEMALE_GRAY_60 = "female60g.png"; //ケア給付

  /**
   * The 40 group is declared after the 60 group, so the groups are not in numeric order; when
   * adding one, search by suffix rather than by position.
   */
  public static final String IMAGE_FACE_MALE_COLOR_40 = "male40.png"; //利用サービス
  public static final String IMAGE_FACE_MALE_GRAY_40 = "male40g.png"; //利用サービス
  public static final String IMAGE_FACE_FEMALE_COLOR_40 = "female40.png"; //利用サービス
  public static final String IMAGE_FACE_FEMALE_GRAY_40 = "female40g.png"; //利用サービス

  /**
   * This is a single name with no gender or gray variant, unlike every group above.
   */
  public static final String IMAGE_FACE_UNKNOWN = "unknown.png"; //未定

//==============================================================
//メニュー用関連
  public static final String IMAGE_MENU_ICON_PRINTER = "images/menu/menu_01.png"; //プリンタアイコン
  /**
   * Unlike the btn_ and face names, the menu images hold complete relative paths and need no
   * folder prefix. Their files are numbered menu_01 to menu_13 in declaration order.
   */
  public static final String IMAGE_MENU_ICON_OFFICE = "images/menu/menu_02.png"; //オフィス
  public static final String IMAGE_MENU_ICON_FLOPPY = "images/menu/menu_03.png"; //ＦＤ
  public static final String IMAGE_MENU_ICON_PC = "images/menu/menu_04.png"; //ＰＣ
  public static final String IMAGE_MENU_ICON_SPHERE = "images/menu/menu_05.png"; //地球
  public static final String IMAGE_MENU_ICON_CELLULAR = "images/menu/menu_06.png"; //携帯
  public static final String IMAGE_MENU_ICON_BROWSER = "images/menu/menu_07.png"; //ブラウザ
  public static final String IMAGE_MENU_ICON_REPORT = "images/menu/menu_08.png"; //帳票
  public static final String IMAGE_MENU_ICON_SLIDE = "images/menu/menu_09.png"; //スライド
  public static final String IMAGE_MENU_ICON_BOX = "images/menu/menu_10.png"; //箱
  public static final String IMAGE_MENU_ICON_HUMAN = "images/menu/menu_11.png"; //人
  public static final String IMAGE_MENU_ICON_SERVER = "images/menu/menu_12.png"; //サーバ
  public static final String IMAGE_MENU_ICON_OCR = "images/menu/menu_13.png"; //OCR

  /**
   * The subsystem images also carry the full images/menu/ path, but their files are named by word
   * with an _s suffix rather than by number.
   */
  public static final String IMAGE_MENU_SUBSYS_FLOPPY = "images/menu/kourousyou_s.png";
  public static final String IMAGE_MENU_SUBSYS_OLDPERSON = "images/menu/kyoutsu_s.png";
  public static final String IMAGE_MENU_SUBSYS_DOCTOR = "images/menu/ikensyo_s.png";
  public static final String IMAGE_MENU_SUBSYS_HELPER = "images/menu/houmon_s.png";
  public static final String IMAGE_MENU_SUBSYS_FOLDER = "images/menu/okiniiri_s.png";
  public static final String IMAGE_MENU_SUBSYS_MEETING = "images/menu/nintei_s.png";

//==============================================================
//メッセージ用

  public static final String IMAGE_MESSAGE_INFORMATION = "images/message/message_1.png";
  /**
   * Together with IMAGE_MESSAGE_INFORMATION above, the message images are complete paths numbered
   * message_1 to message_4 without zero padding, in the order information, exclamation, critical,
   * question.
   */
  public static final String IMAGE_MESSAGE_EXCLAMATION = "images/message/message_2.png";
  public static final String IMAGE_MESSAGE_CRITICAL = "images/message/message_3.png";
  public static final String IMAGE_MESSAGE_QUESTION = "images/message/message_4.png";
}
