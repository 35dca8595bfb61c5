/*
 * Swing text field for entering a time of day. setText turns loose input such as 9:30 or 午後1時5分
 * into two-digit groups, checks their ranges and shows the result with a SimpleDateFormat pattern.
 * The pattern depends on the 12/24-hour and English/Japanese format and on the second and
 * millisecond flags. The shown text then goes through getNotFormatValue to get the digit string
 * kept in timeValue, which the numeric getters and getTextToCalendar read. Changing the format or
 * display flags re-runs setText on the stored digits, and the input verifier reformats the text
 * when focus leaves.
 */
package jp.renraro.print.ui;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * 時刻入力用フィールド
 * 内部値は区切り文字を除いた数字列で保持する。
 */
public class WelTextTimeField extends WelTextField {
	/**
	 * 時刻表示形式を12時間形式にします。
	 */
	public static final int FORMAT_EN_12H = 1;
	/**
	 * 時刻表示形式を12時間形式(日本語表記)にします。
	 */
	public static final int FORMAT_JP_12H = 2;
	/**
	 * 時刻表示形式を24時間形式にします。
	 */
	public static final int FORMAT_EN_24H = 3;
	/**
	 * 時刻表示形式を24時間形式(日本語表記)にします。
	 */
	public static final int FORMAT_JP_24H = 4;

	/**
	 * Initial text. setText maps a bare "0" to midnight, so a new field shows 00時00分 rather than
	 * staying empty.
	 */
	private static String INIT_TIME = "0";


	/** 秒を表示する */
	private boolean isSecondDisplay;

	/** ミリ秒を表示する */
	private boolean isMilliSecondDisplay;

	/** TextFieldが保持している時刻表示形式 */
	private int timeFormat = WelTextTimeField.FORMAT_JP_24H;

	/**  TextFieldが保持している数値 */
	private String timeValue = "";
	
	/**
	 * 時刻入力フィールドを構築します。
	 */
	public WelTextTimeField() {
		// Delegates to the named constructor with an empty display name; jbInit then runs, and any
		// exception it throws is only printed.
		this("");
		try {
			jbInit();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 時刻入力フィールドを構築します。
	 * @param pstrDispName String
	 */
	public WelTextTimeField(String pstrDispName) {
		this(pstrDispName, 21);
	}

	/**
	 * 時刻入力フィールドを構築します。
	 * @param pstrDispName String
	 * @param pintStringLength int
	 */
	public WelTextTimeField(String pstrDispName, int pintStringLength) {
		super(pstrDispName, pintStringLength, 6,
				"", 0, 0);

		// 秒、ミリ秒表示のOFF
		this.isSecondDisplay = false;
		this.isMilliSecondDisplay = false;
		// The flags are cleared before initComponent, so the initial value is shown in hours and
		// minutes only.
		initComponent();
	}

    /**
     * 文字列変換を行います。
     *
     * @param inString String
     * @return String
     */
    protected String changeText(String inString) {
    	// Picks the pattern for the current format and flags. A ParseException from the final
    	// parse becomes null, which setText and the verifiers treat as invalid input.
    	String timeFormat =  this.getTimeFormatString(this.timeFormat);
        try {
            return getFormatTime(inString, timeFormat);
        } catch (ParseException parseexException) {
            return null;
        }
    }

    /**
     * 入力文字列を指定の時刻形式に変換します。
     *
     * @param source String
     * @param time String
     * @return String
     * @throws ParseException
     */
    private String getFormatTime(String source, String time) throws ParseException {
            // Full-width colons count as separators, so 12：30 is read like 12:30.
            source = source.replace('：', ':');
            	String[] strArr = source.split(":");

            	// When colons are present, any segment with more than two digits rejects the
            	// input. The third segment is the exception: its check stops after the first
            	// character, so a group such as 56789 passes.
            	if (strArr.length > 1){
            		for(int j = 0; j < strArr.length; j++){
            			int count = 0;
            			for (int i = 0; i < strArr[j].length(); i++) {
            				if (Character.isDigit(strArr[j].charAt(i))){
            					count++;
            				}
            				if(j == 2){
            					break;
            				}
            				if (count > 2){
            					return null;
            				}
            			}
            		}
            	}

                String strWorkTime = source;
                StringBuffer strBuff = new StringBuffer();
                int intLength = strWorkTime.length();
                int intOff = 0;
                // Rebuilds the input as digit pairs joined by colons. intOff counts the added
                // colons, so intSize is the digit count so far, and a colon goes in before every
                // third, fifth and later odd-numbered digit. A non-digit after an odd digit count
                // pads that lone digit with a leading zero, e.g. 9:5 gives 09 and then 09:5.
                for (int intCount = 0; intCount < intLength; intCount++) {
                    char chrWork = strWorkTime.charAt(intCount);
                    int intSize = strBuff.length() - intOff;
                    if (Character.isDigit(chrWork)) {
                        if ( (intSize % 2 == 0) && (intSize != 0)) {
                            intOff++;
                            strBuff.append(':');
                        }
                        strBuff.append(chrWork);
                    }else{
                    	if ( (intSize % 2 != 0)){
                    		strBuff.insert(strBuff.length()-1,'0');
                    	}
                    }
                }

                // No digits, or a single 0, means an empty field rather than midnight. This is why
                // setText replaces a bare "0" with 0時0分, which builds 00:00.
                if ((strBuff.length() == 0)
                ||  ((strBuff.length() == 1)
                	&& (strBuff.charAt(0) == '0'))) {
                    return "";
                }

                int intCount = intLength;
                // Pads to hh:mm:ss (8 characters). A lone trailing digit gets a leading zero;
                // otherwise another :00 group is added. Example: 09:5 becomes 09:05 and then
                // 09:05:00.
                while (strBuff.length() < 8) {
                    int intSize = strBuff.length() - intOff;
                    if (intSize % 2 != 0) {
                        strBuff.insert(strBuff.length()-1,'0');
                    }else{
                        if ( (intSize % 2 == 0) && (intSize != 0)) {
                            intOff++;
                            strBuff.append(':');
                        }
                        strBuff.append(new char[] {'0', '0'});
                    }
                    intCount++;
                }

                //午後の入力対処
                if(source.indexOf("午後") != -1 || source.indexOf("PM") != -1){
                	// A 午後 or PM anywhere in the input moves the hour into the afternoon: 1 gives
                	// 1 % 12 + 12 = 13, and 12 stays 12.
                	int intHour = Integer.parseInt(strBuff.substring(0,2)) % 12 + 12;
                	strBuff.delete(0, 2);
                	strBuff.insert(0, intHour);
                }

        		// 時刻の妥当性チェック
        		String temp = strBuff.toString();
        		// After padding, at least three groups exist. Any further groups hold milliseconds
        		// and are not range-checked.
        		String[] timeArr = temp.split(":");
        		// Hours above 23, or minutes or seconds above 59, reject the input with null.
        		if(Integer.parseInt(timeArr[0]) > 23){
        			return null;
        		}else if(Integer.parseInt(timeArr[1]) > 59){
        			return null;
        		}else if(Integer.parseInt(timeArr[2]) > 59){
        			return null;
        		}

                strWorkTime = strBuff.toString();
        		DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM,
        				Locale.JAPANESE);
        		// The medium Japanese time format reads the leading hour, minute and second. The
        		// result is then rendered with the requested pattern: English locale for the EN
        		// formats, Japanese otherwise, which decides the AM/PM marker text.
        		Date dtTime = df.parse(strWorkTime);
        		SimpleDateFormat sdf;
        		if((this.getTimeFormat() == WelTextTimeField.FORMAT_EN_12H) ||
        			this.getTimeFormat() == WelTextTimeField.FORMAT_EN_24H){
        			sdf = new SimpleDateFormat(time, Locale.ENGLISH);
        		}else{
        			sdf = new SimpleDateFormat(time, Locale.JAPANESE);
        		}

        		String strResult = sdf.format(dtTime);
        		// The parsed Date has no milliseconds. When they are shown and the input had a
        		// fourth group, the text is cut after the '.' or '秒' and the extra input digits
        		// are appended, kept to three. Example: 1234567890 gives 12:34:56:78:90 and then
        		// 12:34:56.789.
        		if(this.isMilliSecondDisplay
        		&& (timeArr.length > 3) ){
        			int iPosition = strResult.indexOf('.');
        			if (iPosition != -1) {
        			    strResult = strResult.substring(0, iPosition + 1);
        			}else{
        				iPosition = strResult.indexOf('秒');
        				if (iPosition != -1) {
        				    strResult = strResult.substring(0, iPosition + 1);
        				}
        			}

						for(int i = 3; i < timeArr.length; i++){
							strResult = strResult + timeArr[i];
						}
					if((iPosition + 4) < strResult.length()){
						strResult = strResult.substring(0, iPosition + 4);
					}

					return strResult;
        		}

        		return strResult;
    }

    /**
     * フォーマットされた日付文字列から、未フォーマット日付文字列を取得します。
     * @param formatTime String
     * @return String
     */
    private String getNotFormatValue(String formatTime) {
    	// 12-hour text is first reformatted with the 24-hour pattern, so the AM/PM marker is
    	// folded into the hour before digits are taken, e.g. 午後01時05分 becomes 13:05.
    	try {
	    	if(timeFormat == WelTextTimeField.FORMAT_EN_12H
	    	|| timeFormat == WelTextTimeField.FORMAT_JP_12H){
	    		formatTime = this.getFormatTime(formatTime, this.getTimeFormatString(FORMAT_EN_24H));
	    	}
    	}catch ( ParseException parseexException) {
    		return null;
        }

        // 変換エラーが発生した場合
        if (formatTime == null) {
            return null;
        }

        StringBuffer strBuff = new StringBuffer(formatTime);
        // In the strings built by getFormatTime, each separator is one character between digits,
        // so this loop leaves only the digits, e.g. 13:05 becomes 1305.
        for (int i = 0; i < strBuff.length(); i++) {
            if (! (Character.isDigit(strBuff.charAt(i)))) {
                strBuff.deleteCharAt(i);
            }
        }
        return strBuff.toString();
    }

    /**
     * 当クラスの持つ値をCalendar
     * として取得します。
     *
     * @return Calendar
     */
    public Calendar getTextToCalendar(){
    	// A value that parses to 0 yields null rather than a Calendar. That covers both an empty
    	// field and midnight (0000).
    	long lngTime = getTextToLong();
    	if(lngTime != 0L){
			// The digits are HHmm, HHmmss or HHmmss plus milliseconds; missing parts are zero.
			String strTime = timeValue + "000000000";
			// The date part stays at the current day in the default time zone; only hour, minute,
			// second and millisecond are overwritten.
			Calendar calen = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
			calen.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strTime.substring(0, 2)));
			calen.set(Calendar.MINUTE, Integer.parseInt(strTime.substring(2, 4)));
			calen.set(Calendar.SECOND, Integer.parseInt(strTime.substring(4, 6)));
			calen.set(Calendar.MILLISECOND, Integer.parseInt(strTime.substring(6, 9)));
        	return calen;
    	}

    	return null;
    }

    /**
     * 当クラスの持つ値をintとして取得します。
     *
     * @return int
     */
    public int getTextToInt() {
        try {
            // timeValue has no separators, so 13:05 reads as 1305. An empty or non-numeric value,
            // or one outside the int range, gives 0.
            return Integer.parseInt(timeValue);
        }catch (Exception ex) {
            return 0;
        }
    }

    /**
     * 当クラスの持つ値をlongとして取得します。
     *
     * @return long
     */
    public long getTextToLong() {
        try {
            // Same as getTextToInt but with the long range. getTextToCalendar relies on the 0
            // returned for an empty value.
            return Long.parseLong(timeValue);
        }catch (Exception ex) {
            return 0;
        }
    }

    /**
     * 当クラスの持つ数値をStringとして取得します。
     *
     * @return String
     */
	public String getTextToNum() {
        return timeValue;
    }

    /**
     * TextFieldが保持している時刻表示形式を返します。
     *
     * @return int
     */
	public int getTimeFormat() {
		return this.timeFormat;
	}

    /**
     * TextFieldが保持している時刻表示形式文字列を返します。
     *
     * @return String
     */
	private String getTimeFormatString(int timeFormat) {
		// Maps the format constant and flags to a SimpleDateFormat pattern: a is the AM/PM marker,
		// KK the 00-11 hour and HH the 00-23 hour. Milliseconds appear only with seconds, and an
		// unknown constant gives an empty pattern.
		switch (timeFormat) {
			case 1:if(this.isSecondDisplay){
						if(this.isMilliSecondDisplay){
							return "aKK:mm:ss.SSS";
						}
						return "aKK:mm:ss";
					}else{
						return "aKK:mm";
					}
					case 2 :if(this.isSecondDisplay){
						if(this.isMilliSecondDisplay){
							return "aKK時mm分ss秒SSS";
						}
						return "aKK時mm分ss秒";
					}else{
						return "aKK時mm分";
					}
					case 3 :if(this.isSecondDisplay){
						if(this.isMilliSecondDisplay){
							return "HH:mm:ss.SSS";
						}
						return "HH:mm:ss";
					}else{
						return "HH:mm";
					}
					case 4: if(this.isSecondDisplay){
						if(this.isMilliSecondDisplay){
							return "HH時mm分ss秒SSS";
						}
						return "HH時mm分ss秒";
					}else{
						return "HH時mm分";
					}
				}
		return "";

	}

    /**
     * 当クラスの持つ値をintとして取得します。
     *
     * @return int
     */
	public int getValueToInt() {
        return getTextToInt();
    }

    /**
     * 当クラスの持つ値をlongとして取得します。
     *
     * @return long
     */
	public long getValueToLong() {
        return getTextToLong();
    }

    /**
     * 当クラスの持つ数値をStringとして取得します。
     *
     * @return String
     */
	public String getValueToString() {
        return timeValue;
    }

	/**
	 * コンポーネントを初期化します。
	 */
	private void initComponent(){
	    setHorizontalAlignment(JTextField.LEFT);
	    setText(INIT_TIME);
	    setInitText(INIT_TIME);
	    // The verifier reformats the text each time focus tries to leave the field.
	    setInputVerifier(new WelTextTimeFieldInputVerifier());
	}

	/**
	 * ミリ秒が表示されているかを返します。
	 * @return 　ミリ秒表示ならばtrue:非表示ならfalseを返す。
	 */
	public boolean isMilliSecondDisplay() {
		return this.isMilliSecondDisplay;
	}

	/**
	 * 秒が表示されているかを返します。
	 * @return 　秒表示ならばtrue:非表示ならfalseを返す。
	 */
	public boolean isSecondDisplay() {
		return this.isSecondDisplay;
	}

	private void jbInit() throws Exception {
	}

    /**
     * 入力型を設定します。
     *
     * @param datatype int
     */
    public void setDataType(int datatype) {
        // Only digit and time data types are passed on to the superclass. Other values are
        // silently ignored.
        if (
            (datatype == WelDataType.TYPE_DIGIT) ||
            (datatype == WelDataType.TYPE_TIME)
            ) {
            super.setDataType(datatype);
        }
    }

	/**
	 * ミリ秒を表示する/しないを切り替えます。(先に秒が表示されていなければ実行されない)
	 * @param millisecond ミリ秒表示ならばtrue:非表示ならfalse
	 */
	public void setMilliSecondDisplay(boolean millisecond) {
		// 秒が非表示の場合にはミリ秒は非表示
		if (this.isSecondDisplay == false) {
			millisecond = false;
		}

		this.isMilliSecondDisplay = millisecond;
		// Turning milliseconds on appends .000 to the stored digits, which gives getFormatTime a
		// fourth group. Turning them off keeps the first six digits (hhmmss) when that many are
		// stored.
		if (millisecond == true) {
			//ミリ秒の表示
			setText(timeValue + ".000");
		}else if (timeValue.length() >= 6) {
			//ミリ秒の非表示
			setText(timeValue.substring(0, 6));
		}
	}

	/**
	 * 秒を表示する/しないを切り替えます。
	 * @param second 秒表示ならばtrue:非表示ならfalse
	 */
	public void setSecondDisplay(boolean second) {
		// The flags change first, so the following setText shows the stored digits with the new
		// pattern and stores the digits of that output.
		this.isSecondDisplay = second;


		// 秒を非表示ならば、ミリ秒も非表示
		if (second == false) {
			this.isMilliSecondDisplay = false;
		}

		setText(timeValue);
	}

	/**
     *
     * @param calendar Calendar
     */
    public void setText(Calendar calendar) {
    	if(calendar == null){
    		return;
    	}
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Milliseconds are dropped; the hhmmss digits go through the string setText like typed
        // input.
        String time = String.format(Locale.ENGLISH, "%02d%02d%02d", hour, minute, second);
        setText(time);
    }

    /**
     *
     * @param i long
     */
    public void setText(long i) {
        // The decimal digits are read as time digits, so 1305 means 13:05.
        setText(Long.toString(i));
    }

    /**
     *
     * @param i int
     */
    public void setText(int i) {
        setText(Integer.toString(i));
    }

	/**
	 * 文字列で値を引き渡します。
	 * 時刻形式は 00:00:00の形式で引き渡します。
	 * @param t String
	 */
	public void setText(String t) {
		//NULL対策
		if (t == null) {
			return;
		}
		//０の時の対策
		if(t.equals("0")){
			t = "0時0分";
		}

		// フォーマットされた時刻文字列を取得
		String strFormatedValue = this.changeText(t);

		// Invalid input (null from either step) is ignored, and timeValue and the shown text keep
		// their old values. On success, the digits are stored before the formatted text goes to
		// the superclass.
		if (strFormatedValue != null) {
	        // フォーマットを除いた文字列値を取得
	        String strNotFormatValue = this.getNotFormatValue(strFormatedValue);

	        if (strNotFormatValue != null) {
	            // 内部値を更新
	            this.timeValue = strNotFormatValue;
	            super.setText(strFormatedValue);
			}
		}
	}

	/**
     * TextFieldが保持している時刻表示形式を変更します。
     * FORMAT_EN_12H = 1
     * FORMAT_EN_24H = 3
     * FORMAT_JP_12H = 2
     * FORMAT_JP_24H = 4
     *
	 * @param timeFormat int
	 */
	public void setTimeFormat(int timeFormat) {
		// Repeating the current format, or passing a value outside 1-4, changes nothing. Otherwise
		// the stored digits are shown again with the new pattern.
		if (this.timeFormat == timeFormat) {
			return;
		}
		// 無効な値が指定される場合
		if (!(timeFormat >= 1 && timeFormat <= 4)) {
			return;
		}

		this.timeFormat = timeFormat;
		if(this.timeValue != ""){
			setText(this.timeValue);
		}
	}

	/**
	 * TextFieldのテキストが時刻形式で
	 * 定義されているかを判断します。
	 * @return true 時刻形式である false 時刻形式でない
	 */
	public boolean verify() {
		boolean rtnVerify = true;

		// The superclass check runs first. Only when it passes is the text parsed again; a null or
		// exception from changeText shows the message box with the display name. The error flag
		// follows the final result either way.
		if (super.verify()) {
    		try {
	    		String changeText = this.changeText(getText());
	    		if(changeText == null){
	    			rtnVerify = false;
	    		}
    		}catch(Exception e){
    			rtnVerify = false;
    		}

			if (!rtnVerify) {
				this.getInputTextInner().showMessageBox(this,getDispName());
			}
		} else {
			rtnVerify = false;
		}
		setError(!rtnVerify);
		return rtnVerify;
	}

    /**
     * 入力を解析するverifier
     * を表します。
     *
     */
    private class WelTextTimeFieldInputVerifier extends InputVerifier{
        /**
         * 入力を解析します
         *
         * @param input JComponent
         * @return boolean
         */
        public boolean verify(JComponent input) {
            try{
                // Reformats the typed text and writes it back through setText. Unparsable text
                // sends null to setText, which leaves the field unchanged. Returning true always
                // lets focus leave.
                WelTextTimeField text = (WelTextTimeField)input;
                String changeText = text.changeText(text.getText());
                text.setText(changeText);
            }catch(Exception ex){
            }
            return true;
        }
    }
}
