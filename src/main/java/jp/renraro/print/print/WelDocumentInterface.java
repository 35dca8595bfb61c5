/*
 * Declares the contract for a printable form document. It fixes numeric codes for paper size,
 * paper tray and duplex mode, and gives methods to add pages and to read or write named controls
 * either as strings or as short, int and long values. Most methods declare Throwable, so callers
 * have to catch Throwable itself, not just Exception.
 */
package jp.renraro.print.print;

/**
 * The codes form three separate groups, each starting at 1: paper 1 to 42, tray 1 to 13 and duplex
 * 1 to 3. The same int can therefore mean A4, automatic feed or single-sided, depending on which
 * setting it is passed to.
 */
public interface WelDocumentInterface {

    /**
     * 用紙--A4
     */
    public static final int PAPER_A4 = 1;

    /**
     * 用紙--レター//216*279
     */
    public static final int PAPER_LETTER = 2;

    /**
     * 用紙--リーガル
     */
    public static final int PAPER_LEGAL = 3;

    /**
     * 用紙--C判(17"*22")
     */
    public static final int PAPER_CSHEET = 4;

    /**
     * 用紙--D判(22"*34")
     */
    public static final int PAPER_DSHEET = 5;

    /**
     * 用紙--E判(34"*44")
     */
    public static final int PAPER_ESHEET = 6;

    /**
     * 用紙--LetterSmall
     */
    public static final int PAPER_LETTERSMALL = 7;

    /**
     * 用紙--Tabloid
     */
    public static final int PAPER_TABLOID = 8;

    /**
     * 用紙--Ledger
     */
    public static final int PAPER_LEDGER = 9;

    /**
     * 用紙--Statement
     */
    public static final int PAPER_STATEMENT = 10;

    /**
     * 用紙--Executive
     */
    public static final int PAPER_EXECUTIVE = 11;

    /**
     * 用紙--A3
     */
    public static final int PAPER_A3 = 12;

    /**
     * 用紙--A4Small
     */
    public static final int PAPER_A4SMALL = 13;

    /**
     * 用紙--A5
     */
    public static final int PAPER_A5 = 14;

    /**
     * 用紙--B4(JIS)
     */
    public static final int PAPER_B4 = 15;

    /**
     * 用紙--B5(JIS)
     */
    public static final int PAPER_B5 = 16;

    /**
     * 用紙--Folio(8.5"*13")
     */
    public static final int PAPER_FOLIO = 17;

    /**
     * 用紙--Quarto
     */
    public static final int PAPER_QUARTO = 18;

    /**
     * 用紙--10×14 inch sheet
     */
    public static final int PAPER_10X14 = 19;

    /**
     * 用紙--11×17 inch sheet
     */
    public static final int PAPER_11X17 = 20;

    /**
     * 用紙--Note 8.5" x 11"
     */
    public static final int PAPER_NOTE = 21;

    /**
     * 用紙--#9 Envelope
     */
    public static final int PAPER_ENV9 = 22;

    /**
     * 用紙--#10 Envelope
     */
    public static final int PAPER_ENV10 = 23;

    /**
     * 用紙--#11 Envelope
     */
    public static final int PAPER_ENV11 = 24;

    /**
     * 用紙--#12 Envelope
     */
    public static final int PAPER_ENV12 = 25;

    /**
     * 用紙--#14 Envelope
     */
    public static final int PAPER_ENV14 = 26;

    /**
     * 用紙--DL Envelope
     */
    public static final int PAPER_ENVDL = 27;

    /**
     * 用紙--C3 Envelope
     */
    public static final int PAPER_ENVC3 = 28;

    /**
     * 用紙--C4 Envelope
     */
    public static final int PAPER_ENVC4 = 29;

    /**
     * 用紙--C5 Envelope
     */
    public static final int PAPER_ENVC5 = 30;

    /**
     * 用紙--C6 Envelope
     */
    public static final int PAPER_ENVC6 = 31;

    /**
     * 用紙--C65 Envelope
     */
    public static final int PAPER_ENVC65 = 32;

    /**
     * 用紙--B4 Envelope
     */
    public static final int PAPER_ENVB4 = 33;

    /**
     * 用紙--B5 Envelope
     */
    public static final int PAPER_ENVB5 = 34;

    /**
     * 用紙--B6 Envelope
     */
    public static final int PAPER_ENVB6 = 35;

    /**
     * 用紙-- Italy Envelope 110*230mm
     */
    public static final int PAPER_ENVITALY = 36;

    /**
     * 用紙--Monarch Envelope 3.875"*7.5"
     */
    public static final int PAPER_ENVMONARCH = 37;

    /**
     * 用紙--Personal Envelope
     */
    public static final int PAPER_ENVPERSONAL = 38;

    /**
     * 用紙--US Standard Fanfold
     */
    public static final int PAPER_FANFOLDUS = 39;

    /**
     * 用紙--German Standard Fanfold
     */
    public static final int PAPER_FANFOLDSTDGERMAN = 40;

    /**
     * 用紙--German Legal Fanfold
     */
    public static final int PAPER_FANFOLDLGLGERMAN = 41;

    /**
     * 用紙--Japanese Postcard
     */
    public static final int PAPER_JAPANESEPOSTCARD = 42;

    /**
     * 用紙トレイ--自動給紙
     */
    public static final int TRAY_AUTO = 1;

    /**
     * 用紙トレイ--カセット
     */
    public static final int TRAY_CASSETTE = 2;

    /**
     * 用紙トレイ--封筒
     */
    public static final int TRAY_ENVELOPE = 3;

    /**
     * 用紙トレイ--封筒手差し
     */
    public static final int TRAY_ENVMANUAL = 4;

    /**
     * 用紙トレイ--大容量
     */
    public static final int TRAY_LARGECAPACITY = 5;

    /**
     * 用紙トレイ--ロング
     */
    public static final int TRAY_LARGEFMT = 6;

    /**
     * 用紙トレイ--下段
     */
    public static final int TRAY_LOWER = 7;

    /**
     * 用紙トレイ--手差し
     */
    public static final int TRAY_MANUAL = 8;

    /**
     * 用紙トレイ--中段
     */
    public static final int TRAY_MIDDLE = 9;

    /**
     * 用紙トレイ--単票
     */
    public static final int TRAY_SMALLFMT = 10;

    /**
     * 用紙トレイ--トラクタ
     */
    public static final int TRAY_TRACTOR = 11;

    /**
     * 用紙トレイ--上段
     */
    public static final int TRAY_UPPER = 12;

    /**
     * 用紙トレイ--１つのみ
     */
    public static final int TRAY_ONLYONE = 13;

    /**
     * 片面印刷
     */
    public static final int DUPLEX_SIMPLEX = 1;

    /**
     * 両面印刷-横とじ
     */
    public static final int DUPLEX_HORIZONTAL = 2;

    /**
     * 両面印刷-縦とじ
     */
    public static final int DUPLEX_VERTICAL = 3;

    /**
     * ページを追加します。<br>
     * 
     * @throws Throwable
     *             例外が発生します。
     */
    public void addPage() throws Throwable;

    /**
     * Declares Throwable like addPage, unlike the plain id and name accessors below.
     */
    public void clear() throws Throwable;

    /**
     * The name is spelled differently from getCtrlValue below, and the two are separate methods;
     * this one takes only the control name.
     */
    public String getCrtlValue(String ctrlName) throws Throwable;

    /**
     * This overload adds an object name after the control name and still returns the value as a
     * String.
     */
    public String getCtrlValue(String ctrlName, String objectName)
            throws Throwable;

    /**
     * The document name has a getter only; the interface declares no setter for it.
     */
    public String getDocName();

    /**
     * Pairs with setFormatId; neither declares any exception.
     */
    public String getFormatId();

    /**
     * Pairs with setGroupId and likewise throws nothing.
     */
    public String getGroupId();

    /**
     * The typed getters for short, int, long and String all take only a control name; choosing the
     * getter chooses the return type.
     */
    public int getIntValue(String ctrlName) throws Throwable;

    public long getLongValue(String ctrlName) throws Throwable;

    /**
     * getPage throws nothing, while getPageCount declares Throwable.
     */
    public int getPage();

    public int getPageCount() throws Throwable;

    public short getShortValue(String ctrlName) throws Throwable;

    public String getStringValue(String ctrlName) throws Throwable;

    /**
     * This form takes a property name between the control name and the value; the two-argument
     * form below takes only the value.
     */
    public void setCtrlValue(String ctrlName, String prop, String value)
            throws Throwable;

    public void setCtrlValue(String ctrlName, String value) throws Throwable;

    public void setFormatId(String formatId);

    public void setGroupId(String groupId);

    /**
     * The typed setters mirror the typed getters one for one, each taking a control name and a
     * value of the matching type.
     */
    public void setIntValue(String ctrlName, int value) throws Throwable;

    public void setLongValue(String ctrlName, long value) throws Throwable;

    public void setShortValue(String ctrlName, short value) throws Throwable;

    public void setStringValue(String ctrlName, String value) throws Throwable;

}
