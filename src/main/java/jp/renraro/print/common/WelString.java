/*
 * Static string helpers for padding, null-defaulting and truncation, trimming, character search,
 * substring replacement, XML entity escaping, number formatting and validation, and conversion of
 * Japanese text between widths, letter cases and kana forms. The class has no mutable state; the
 * kana helpers share only constant lookup tables. convertString walks a string one char at a time
 * and picks a branch by Unicode block, according to the bit flags in Mode. ASCII-range chars go to
 * convertAscii, and kana go to the private toHiragana, toKatakana, toKanaFull and toKanaHalf
 * helpers. encode and decode are built on replace, and trim is built on trimRight and trimLeft.
 * Many public methods map a null string to an empty result instead of throwing, but isAlphameric
 * and kanaUppercase need a non-null argument.
 */
package jp.renraro.print.common;

import java.text.DecimalFormat;

public class WelString {
	/** 大文字に変換 */
	public static final char CONVERT_UPPERCASE = 0x0001;
	/** 小文字変換 */
	public static final char CONVERT_LOWERCASE = 0x0002;
	/** 頭文字のみ大文字変換 */
	public static final char CONVERT_PROPERCASE = 0x0004;
	/** 半角変換 */
	public static final char CONVERT_HALF = 0x0010;
	/** ひらがな変換 */
	public static final char CONVERT_HIRAGANA = 0x0040;
	/** カタカナ変換 */
	public static final char CONVERT_KATAKANA = 0x0020;
	/** 全角変換 */
	public static final char CONVERT_FULL = 0x0008;
	/**
	 * FULLKANA and HALFKANA are parallel tables: the char at each index of one matches the char at
	 * the same index of the other, so edits must keep both the same length and order. Voiced kana
	 * such as ガ have no entry and pass through the lookups unchanged.
	 */
	private static final String FULLKANA = "アイウエオァィゥェォカキクケコサシスセソタチツッテトナニヌネノハヒフヘホマミムメモヤユヨャュョラリルレロワヲンー゛゜、。";
	private static final String HALFKANA = "ｱｲｳｴｵｧｨｩｪｫｶｷｸｹｺｻｼｽｾｿﾀﾁﾂｯﾃﾄﾅﾆﾇﾈﾉﾊﾋﾌﾍﾎﾏﾐﾑﾒﾓﾔﾕﾖｬｭｮﾗﾘﾙﾚﾛﾜｦﾝｰﾞﾟ､｡";
	/**
	 * BIGKANA and SMALLKANA are parallel in the same way: each small kana sits at the same index
	 * as its large form.
	 */
	private static final String BIGKANA = "アイウエオｱｲｳｴｵヤユヨﾔﾕﾖ";
	private static final String SMALLKANA = "ァィゥェォｧｨｩｪｫャュョｬｭｮ";

	/**
	 * Pads Target to at least Length chars by repeating Append, cutting the last copy short when
	 * it does not fit. A null Target counts as empty, and a null or empty Append becomes a single
	 * space. A Target already Length or longer is returned as is and is never truncated. Example:
	 * Target "7", Length 4, Append "ab" needs 3 chars: 3/2 = 1 full copy "ab", and the remainder 1
	 * adds "a", giving "aba7" when InsertLeft is true.
	 */
	private static String append(String Target, int Length, String Append,
			boolean InsertLeft) {
		String TargetTemp = new String();
		if (Target != null) {
			TargetTemp = Target;
		}
		if (TargetTemp.length() >= Length) {
			return TargetTemp;
		}
		String AppendTemp = new String();
		if (Append != null && !Append.equals("")) {
			AppendTemp = Append;
		} else {
			AppendTemp = " ";
		}
		StringBuffer sb = new StringBuffer();
		int intCount1 = (Length - TargetTemp.length()) / AppendTemp.length();
		for (int intCount2 = 0; intCount2 < intCount1; intCount2++) {
			sb.append(AppendTemp);
		}
		int intSurplus = (Length - TargetTemp.length()) % AppendTemp.length();
		if (intSurplus != 0) {
			sb.append(AppendTemp.substring(0, intSurplus));
		}
		if (InsertLeft) {
			sb.append(TargetTemp);

		} else {
			sb.insert(0, TargetTemp);
		}
		return sb.toString();
	}

	/**
	 * 左側に付け足す文字列を繰り返し付け足し、右寄せにして返します
	 *
	 * @param Target
	 *            もとになる文字列
	 * @param Length
	 *            希望の文字長さ
	 * @param Append
	 *            付け足す文字列
	 * @return 補完された文字列
	 */
	public static String appendLeft(String Target, int Length, String Append) {
		// A Length of zero or less returns Target as is (or "" for null), since its length already
		// reaches Length.
		return append(Target, Length, Append, true);
	}

	/**
	 * 右側に付け足す文字列を繰り返し付け足し、左寄せにして返します
	 *
	 * @param Target
	 *            もとになる文字列
	 * @param Length
	 *            希望の文字長さ
	 * @param Append
	 *            付け足す文字列
	 * @return 補完された文字列
	 */
	public static String appendRight(String Target, int Length, String Append) {
		return append(Target, Length, Append, false);
	}

	/**
	 * 文字列の有効性を確認します
	 *
	 * @param Target
	 *            確認したい文字列
	 * @return 有効なもの(null非該当）
	 */
	public static String checkValue(String Target) {
		// Integer.MAX_VALUE disables truncation, so only a null Target is replaced, by an empty
		// string.
		return checkValue(Target, "", Integer.MAX_VALUE);
	}

	/**
	 * 文字列の有効性を確認し、無効の場合代替文字列を返します
	 *
	 * @param Target
	 *            確認したい文字列
	 * @param Default
	 *            nullの場合代替文字列
	 * @return 有効なもの（null返還済）
	 */
	public static String checkValue(String Target, String Default) {
		return checkValue(Target, Default, Integer.MAX_VALUE);
	}

	/**
	 * 文字列の有効性を確認し、無効の場合代替文字列を返し、上限を超えてる場合はその値でカットされた文字列が返されます
	 *
	 * @param Target
	 *            確認したい文字列
	 * @param Default
	 *            nullの場合代替文字列
	 * @param MaxLength
	 *            制限したい文字列数
	 * @return 有効なもの（null返還済）
	 */
	public static String checkValue(String Target, String Default,
			int MaxLength) {
		// A null Target yields Default, or "" when Default is also null; Default itself is never
		// cut to MaxLength.
		if (Target == null) {
			if (Default == null) {
				return "";
			} else {
				return Default;
			}
		}
		if (Target.length() <= MaxLength) {
			return Target;
		} else {
			// A MaxLength of zero or below yields "" instead of reaching substring with a negative
			// end, which would throw; "abcdef" with 3 gives "abc".
			if (MaxLength <= 0) {
				return "";
			} else {
				return Target.substring(0, MaxLength);
			}
		}
	}

	/**
	 * Applies the Mode flags to one char from the Basic Latin or Halfwidth and Fullwidth Forms
	 * block; other chars, and those above U+FF5F, come back unchanged. The steps run in a fixed
	 * order: upper, lower, full, half, proper. So with both case flags lower wins, and a char
	 * widened by FULL is narrowed again when HALF is also set. Index 0 marks the first char of a
	 * run, and only then does PROPERCASE apply.
	 */
	private static final char convertAscii(char Target, int Mode,
			Character.UnicodeBlock Block, int Index) {
		char chrDest = Target;

		if (!(Block.equals(Character.UnicodeBlock.BASIC_LATIN) || Block
				.equals(Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS))
				|| Target > 65375) {
			return chrDest;
		}

		if ((Mode & CONVERT_UPPERCASE) == CONVERT_UPPERCASE) {
			chrDest = Character.toUpperCase(chrDest);
		}
		if ((Mode & CONVERT_LOWERCASE) == CONVERT_LOWERCASE) {
			chrDest = Character.toLowerCase(chrDest);
		}
		if ((Mode & CONVERT_FULL) == CONVERT_FULL) {
			if (Character.UnicodeBlock.of(chrDest).equals(
					Character.UnicodeBlock.BASIC_LATIN)
					&& '!' <= chrDest && chrDest <= '~') {
				// 65248 (0xFEE0) is the distance from '!' (U+0021) to '！' (U+FF01), and it holds
				// for every char up to '~' → '～' (U+FF5E).
				chrDest += 65248;
			}
		}
		if ((Mode & CONVERT_HALF) == CONVERT_HALF) {
			if (Character.UnicodeBlock.of(chrDest).equals(
					Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)) {
				// Reverses the shift: 'Ａ' (U+FF21) minus 65248 is 'A' (U+0041).
				chrDest -= 65248;
			}
		}
		if (Index == 0 && (Mode & CONVERT_PROPERCASE) == CONVERT_PROPERCASE) {
			chrDest = Character.toUpperCase(chrDest);
		}
		return chrDest;
	}

	/**
	 * 文字列を変換します
	 *
	 * @param Target
	 *            変換したい文字列
	 * @param Mode
	 *            変換モード
	 * @return 変換後文字列
	 */
	public static final String convertString(String Target, int Mode) {
		// blnProper records whether the previous char took the Latin path, and only kana clear it.
		// So PROPERCASE capitalizes the first letter of the string and of each Latin run that
		// follows kana, and "hello world" gives "Hello world", since the space keeps blnProper
		// set. Chars from other blocks, such as kanji, leave both blnProper and themselves
		// untouched, apart from the ideographic-space step at the end.
		if (Target == null) {
			return "";
		}
		char[] chrTarget = Target.toCharArray();
		char chrWork = ' ';
		boolean blnProper = false;
		StringBuffer strDest = new StringBuffer();

		Character.UnicodeBlock block = null;
		for (int intIndex = 0; intIndex < chrTarget.length; intIndex++) {
			chrWork = chrTarget[intIndex];
			block = Character.UnicodeBlock.of(chrWork);
			if (block.equals(Character.UnicodeBlock.BASIC_LATIN)) {
				// A plain space skips convertAscii; with FULL it is shifted by 12256 (0x2FE0) to
				// ideographic space U+3000.
				if (chrWork != ' ') {
					chrWork = convertAscii(chrWork, Mode, block,
							blnProper ? -1 : 0);
				} else {
					if ((Mode & CONVERT_FULL) == CONVERT_FULL) {
						chrWork += 12256;
					}
				}
				blnProper = true;
			} else if (block.equals(Character.UnicodeBlock.KATAKANA)) {
				blnProper = false;
				// Katakana is turned to hiragana first and is then looked up for halfwidth.
				// toKanaHalf only knows the katakana in FULLKANA, so a char already turned to
				// hiragana stays full width.
				if ((Mode & CONVERT_HIRAGANA) == CONVERT_HIRAGANA) {
					chrWork = toHiragana(chrWork);
				}
				if ((Mode & CONVERT_HALF) == CONVERT_HALF) {
					chrWork = toKanaHalf(chrWork);
				}
			} else if (block.equals(Character.UnicodeBlock.HIRAGANA)) {
				blnProper = false;
				// Converting to katakana before the halfwidth lookup means that, with KATAKANA and
				// HALF both set, あ becomes ア and then ｱ.
				if ((Mode & CONVERT_KATAKANA) == CONVERT_KATAKANA) {
					chrWork = toKatakana(chrWork);
				}
				if ((Mode & CONVERT_HALF) == CONVERT_HALF) {
					chrWork = toKanaHalf(chrWork);
				}
			} else if (block
					.equals(Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)) {
				// Up to U+FF5F this block holds fullwidth ASCII, treated like Basic Latin; 65376
				// to 65439 (U+FF60 to U+FF9F) is the range holding halfwidth kana and their
				// punctuation.
				if (chrWork <= 65375) {
					chrWork = convertAscii(chrWork, Mode, block,
							blnProper ? -1 : 0);
					blnProper = true;
				} else if (65376 <= chrWork && chrWork <= 65439) {
					blnProper = false;
					// Halfwidth kana are widened for HIRAGANA as well, because toHiragana only
					// maps full katakana.
					if ((Mode & CONVERT_FULL) == CONVERT_FULL
							|| (Mode & CONVERT_HIRAGANA) == CONVERT_HIRAGANA) {
						chrWork = toKanaFull(chrWork);
						// 濁点・半濁点は直前の文字と合成する
						if (chrWork == '゛' && strDest.length() > 0) {
							// The mark is folded into the char already written, which is deleted
							// and replaced: ｶ then ﾞ gives カ (U+30AB) + 1 = ガ (U+30AC), and ﾟ adds
							// 2, so ﾊﾟ gives ハ (U+30CF) + 2 = パ (U+30D1). This also works when the
							// base was already turned to hiragana.
							chrWork = strDest.charAt(strDest.length() - 1);
							chrWork += 1;
							strDest.deleteCharAt(strDest.length() - 1);
						} else if (chrWork == '゜' && strDest.length() > 0) {
							chrWork = strDest.charAt(strDest.length() - 1);
							chrWork += 2;
							strDest.deleteCharAt(strDest.length() - 1);
						}
					}
					// Runs after widening and merging, so ｶﾞ in HIRAGANA mode ends as が.
					if ((Mode & CONVERT_HIRAGANA) == CONVERT_HIRAGANA) {
						chrWork = toHiragana(chrWork);
					}
				}
			}

			// Applies to a char from any block: U+3000 minus 12256 is an ASCII space, including a
			// space just widened when FULL and HALF are both set.
			if (chrWork == '　' && (Mode & CONVERT_HALF) == CONVERT_HALF) {
				chrWork -= 12256;
			}
			strDest.append(chrWork);
		}
		return strDest.toString();
	}

	/**
	 * XMLを解読します(&amp;→&,&gt;→&gt;,&lt;→&lt;,&apos;→'(シングルコーテーション）,&quot;"(ダブルコーテーション)
	 *
	 * @param XML
	 *            変換したいXMLデータ
	 * @return 変換後XMLデータ
	 */
	public static String decode(String XML) {
		if (XML == null) {
			return "";
		}
		String strNew = XML;
		strNew = replace(strNew, "&lt;", "<");
		strNew = replace(strNew, "&gt;", ">");
		strNew = replace(strNew, "&apos;", "'");
		strNew = replace(strNew, "&quot;", "\"");
		// &amp; is decoded last so that "&amp;lt;" becomes "&lt;", not "<".
		strNew = replace(strNew, "&amp;", "&");
		return strNew;
	}

	/**
	 * 右側のゼロを削除し、文字列を返します
	 *
	 * @param Target
	 *            もとになる文字列
	 * @return 余分なゼロのない文字列
	 */
	public static String deleteRightZero(String Target) {
		// Strips trailing '0' chars with no notion of numbers: "1.500" gives "1.5", "1.0" gives
		// "1.", "100" gives "1" and "000" gives "".
		if (Target == null || Target.equals("")) {
			return "";
		}
		char[] chrTarget = Target.toCharArray();
		for (int intCount = chrTarget.length - 1; intCount >= 0; intCount--) {
			if (chrTarget[intCount] != '0') {
				return Target.substring(0, intCount + 1);
			}
		}
		return "";
	}

	/**
	 * XMLを作成します(&→&amp;,&lt;→&lt;,&gt;→&gt;,'(シングルコーテーション）→&apos;,"(ダブルコーテーション)→&quot;)
	 *
	 * @param XML
	 *            変換したい文字列
	 * @return 変換後文字列
	 */
	public static String encode(String XML) {
		if (XML == null) {
			return "";
		}
		String strNew = XML;
		// '&' is escaped first; done later, it would also escape the '&' of each new entity, so
		// "<" would end as "&amp;lt;".
		strNew = replace(strNew, "&", "&amp;");
		strNew = replace(strNew, "<", "&lt;");
		strNew = replace(strNew, ">", "&gt;");
		strNew = replace(strNew, "'", "&apos;");
		strNew = replace(strNew, "\"", "&quot;");
		return strNew;
	}

	/**
	 * 数値を文字列に変換します
	 *
	 * @param Value
	 *            数値
	 * @return 数値文字列
	 */
	public static String formatDefaultNumber(long Value) {
		// An empty pattern makes formatNumber skip applyLocalizedPattern, leaving the
		// DecimalFormat as constructed.
		return formatNumber(Value, "");
	}

	/**
	 * 数値を文字列に変換します
	 *
	 * @param Value
	 *            数値
	 * @return 数値文字列
	 */
	public static String formatDefaultNumber(double Value) {
		return formatNumber(Value, "");
	}

	/**
	 * 数値を指定の形式で文字列に変換します
	 *
	 * @param Value
	 *            数値
	 * @param Format
	 *            整形式文字列(参照*NumberFormat)
	 * @return 数値文字列
	 */
	public static String formatNumber(long Value, String Format) {
		String NewFormat = new String();
		if (Format != null) {
			NewFormat = Format;
		}
		// A non-empty pattern goes through applyLocalizedPattern, so its symbols are read in the
		// format's locale notation; an exception inside the try falls back to Long.toString.
		DecimalFormat form = new DecimalFormat(NewFormat);
		try {
			if (!NewFormat.equals("")) {
				form.applyLocalizedPattern(NewFormat);
			}
			return form.format(Value).toString();
		} catch (Exception e) {
			return Long.toString(Value);
		}
	}

	/**
	 * 数値を指定の形式で文字列に変換します
	 *
	 * @param Value
	 *            数値
	 * @param Format
	 *            整形式文字列(参照*NumberFormat)
	 * @return 数値文字列
	 */
	public static String formatNumber(double Value, String Format) {
		// NaN and infinities skip DecimalFormat and come back from Double.toString, for example
		// "NaN" or "-Infinity".
		if (Double.isNaN(Value) || Double.isInfinite(Value)) {
			return Double.toString(Value);
		}
		String NewFormat = new String();
		if (Format != null) {
			NewFormat = Format;
		}
		// The test is true for both zeros, since -0.0 == 0.0, so negative zero is replaced and is
		// not printed with a minus sign.
		if (Value == -0.0) {
			Value = 0.0;
		}
		// Unlike the long overload, the constructor gets no pattern, so an empty Format leaves the
		// default-locale format in use.
		DecimalFormat form = new DecimalFormat();
		try {
			if (!NewFormat.equals("")) {
				form.applyLocalizedPattern(NewFormat);
			}
			return form.format(Value).toString();
		} catch (Exception e) {
			return Double.toString(Value);
		}
	}

	/**
	 * 文字列に、文字がいくつあるか検索します
	 *
	 * @param Target
	 *            検索したい文字列
	 * @param Data
	 *            検索したい文字
	 * @return 一致数
	 */
	public static int getAdventCount(String Target, char Data) {
		// Counts every exact match of Data: "a,b,,c" with ',' gives 3, and a null or empty Target
		// gives 0.
		if (Target == null || Target.equals("")) {
			return 0;
		}
		char[] chrTarget = Target.toCharArray();
		int intNumber = 0;
		for (int intCount = 0; intCount < chrTarget.length; intCount++) {
			if (chrTarget[intCount] == Data) {
				intNumber++;
			}
		}
		return intNumber;
	}

	/**
	 * 文字列に、文字また、その位置を検索します
	 *
	 * @param Target
	 *            検索したい文字列
	 * @param Data
	 *            検索したい文字
	 * @param Count
	 *            何番目の該当か
	 * @return インデックス(無い場合はー１
	 */
	public static int getAdventIndex(String Target, char Data, int Count) {
		// Count is 1-based: for "a,b,c" and ',', Count 1 returns 1 and Count 2 returns 3. A Count
		// of zero or less, or one above the number of matches, returns -1.
		if (Target == null || Target.equals("") || Count <= 0) {
			return -1;
		}
		char[] chrTarget = Target.toCharArray();
		int intCount2 = 0;
		for (int intCount1 = 0; intCount1 <= Target.length() - 1; intCount1++) {
			if (chrTarget[intCount1] == Data) {
				if (Count == ++intCount2) {
					return intCount1;
				}
			}
		}
		return -1;
	}

	/**
	 * 文字列に、英数字（半角・全角）しかないことを返します。
	 */
	public static boolean isAlphameric(String src) {
		// src must not be null; an empty string returns true. offset moves the range checks onto
		// the fullwidth copies of ASCII (0xFEE0 above Basic Latin), so both '7' and '７' pass.
		char[] work = src.toCharArray();
		char offset = 0xFFFF;
		Character.UnicodeBlock ub = null;
		for (int i = 0; i < work.length; i++) {
			ub = Character.UnicodeBlock.of(work[i]);
			if (ub.equals(Character.UnicodeBlock.BASIC_LATIN)) {
				offset = 0;
			} else if (ub
					.equals(Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)) {
				offset = 0xFEE0;
			} else {
				return false;
			}
			// Rejects everything outside the digit, upper-case and lower-case letter ranges: up to
			// '/', ':' to '@', '[' to '`', and from '{' up, each shifted by offset. In the
			// fullwidth block this last range starts at U+FF5B, so halfwidth kana fail.
			if (work[i] <= ('/' + offset) || (58 + offset) <= work[i]
					&& work[i] <= ('@' + offset) || (91 + offset) <= work[i]
					&& work[i] <= ('`' + offset) || (123 + offset) <= work[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * データが数値かを確認します
	 *
	 * @param Target
	 *            確認したい文字列
	 */
	public static boolean isNumeric(String Target) {
		// Character.isDigit accepts any Unicode digit, fullwidth ones included. At most one '.'
		// may appear and not first, and '-' only at index 0: "-3", "12.5" and "5." pass, while
		// ".5", "1.2.3" and "1-2" fail.
		if (Target == null || Target.equals("")) {
			return false;
		} else {
			char[] chrTarget = Target.toCharArray();
			boolean blnDecimal = false;

			for (int i = 0; i < Target.length(); i++) {
				if (Character.isDigit(chrTarget[i])) {
					continue;
				} else if (chrTarget[i] == '.') {
					if (blnDecimal || i == 0) {
						return false;
					}
					blnDecimal = true;
				} else if (chrTarget[i] == '-' && i == 0) {
					continue;
				} else {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 指定文字列の小文字を全て大文字にます。
	 *
	 * @param kana
	 * @return 大文字化された文字列
	 */
	public static String kanaUppercase(String kana) {
		// kana must not be null. Each char found in SMALLKANA is swapped for its BIGKANA partner
		// (ァ→ア, ｬ→ﾔ), and small kana not listed, such as ッ, pass through.
		StringBuffer strKana = new StringBuffer();
		for (int i = 0; i < kana.length(); i++) {
			char[] chrData = kana.toCharArray();
			char chrKana = toUppercase(chrData[i]);
			strKana.append(chrKana);
		}
		return strKana.toString();
	}

	/**
	 * 文字列に存在する文字列を別な文字列に置換します
	 *
	 * @param Target
	 *            もとになる文字列
	 * @param Old
	 *            変更して欲しい文字列
	 * @param New
	 *            変更する文字列
	 * @return 変更後の文字列
	 */
	public static String replace(String Target, String Old, String New) {
		// A null or empty Target gives "", a null or empty Old leaves Target unchanged, and a null
		// New deletes each match.
		if (Target == null || Target.equals("")) {
			return "";
		}
		if (Old == null || Old.equals("")) {
			return Target;
		}
		String strNewCopy;
		if (New == null) {
			strNewCopy = new String();
		} else {
			strNewCopy = New;
		}

		StringBuffer stbfCreate = new StringBuffer();
		int intIndex = 0, intRead = 0;
		// Matches are taken left to right without overlap, and the search resumes after the
		// replaced span, so inserted text is never rescanned: "aaa" with "aa"→"b" gives "ba".
		while ((intIndex = Target.indexOf(Old, intRead)) >= 0) {
			stbfCreate.append(Target.substring(intRead, intIndex));
			stbfCreate.append(strNewCopy);
			intRead = intIndex + Old.length();
		}
		stbfCreate.append(Target.substring(intRead));
		return stbfCreate.toString();
	}

	/**
	 * 文字列に存在する最初の文字列を他の文字列に置換します
	 *
	 * @param Target
	 *            もとになる文字列
	 * @param Old
	 *            変更して欲しい文字列
	 * @param New
	 *            変更する文字列
	 * @return 変更後の文字列
	 */
	public static String replaceFirst(String Target, String Old, String New) {
		if (Target == null || Target.equals("")) {
			return "";
		}
		if (Old == null || Old.equals("")) {
			return Target;
		}
		String strNewCopy;
		if (New == null) {
			strNewCopy = new String();
		} else {
			strNewCopy = New;
		}
		// Only the first match from the left is replaced: "a.b.c" with "."→"-" gives "a-b.c".
		int intIndex = Target.indexOf(Old);
		if (intIndex < 0) {
			return Target;
		} else {
			StringBuffer stbfCreate = new StringBuffer();
			stbfCreate.append(Target.substring(0, intIndex));
			stbfCreate.append(strNewCopy);
			stbfCreate.append(Target.substring(intIndex + Old.length()));
			return stbfCreate.toString();
		}
	}

	/**
	 * 文字列に存在する最後の文字列を別な文字列に置換します
	 *
	 * @param Target
	 *            もとになる文字列
	 * @param Old
	 *            変更して欲しい文字列
	 * @param New
	 *            変更する文字列
	 * @return 変更後の文字列
	 */
	public static String replaceLast(String Target, String Old, String New) {
		if (Target == null || Target.equals("")) {
			return "";
		}
		if (Old == null || Old.equals("")) {
			return Target;
		}
		String strNewCopy;
		if (New == null) {
			strNewCopy = new String();
		} else {
			strNewCopy = New;
		}
		// Only the last match is replaced, found with lastIndexOf: "a.b.c" with "."→"-" gives
		// "a.b-c".
		int intIndex = Target.lastIndexOf(Old);
		if (intIndex < 0) {
			return Target;
		}
		StringBuffer strCreate = new StringBuffer();
		strCreate.append(Target.substring(0, intIndex));
		strCreate.append(strNewCopy);
		strCreate.append(Target.substring(intIndex + Old.length()));
		return strCreate.toString();

	}

	private static final char toHiragana(char Kana) {
		// 96 (0x60) is the gap between the katakana and hiragana blocks: ァ U+30A1 → ぁ U+3041, ヴ →
		// ゔ, and ヽヾ → ゝゞ; other chars, such as ー, are returned as is.
		if (('ァ' <= Kana && Kana <= 'ヴ') || ('ヽ' <= Kana && Kana <= 'ヾ')) {
			Kana -= 96;
		}
		return Kana;
	}

	/**
	 * Returns the FULLKANA char at the index where Kana sits in HALFKANA, so ﾞ and ﾟ come back as
	 * separate ゛ and ゜ for convertString to merge; chars not in the table are unchanged.
	 */
	private static final char toKanaFull(char Kana) {
		char chrFull = Kana;
		int intIndex = HALFKANA.indexOf(Kana);
		if (intIndex != -1) {
			chrFull = FULLKANA.charAt(intIndex);
		}
		return chrFull;
	}

	/**
	 * The inverse lookup of toKanaFull: ヲ gives ｦ and ー gives ｰ; chars not in FULLKANA are
	 * unchanged.
	 */
	private static final char toKanaHalf(char Kana) {
		int intIndex = FULLKANA.indexOf(Kana);
		if (intIndex != -1) {
			Kana = HALFKANA.charAt(intIndex);
		}
		return Kana;
	}

	private static final char toKatakana(char Kana) {
		// Shifts ぁ to ゞ (U+3041 to U+309E) up by 96 into the katakana block.
		if ('ぁ' <= Kana && Kana <= 'ゞ') {
			Kana += 96;
		}
		return Kana;
	}

	/**
	 * A small kana's index in SMALLKANA selects its large form in BIGKANA; other chars are
	 * returned unchanged.
	 */
	private static char toUppercase(char kana) {
		int intIndex = SMALLKANA.indexOf(kana);
		if (intIndex != -1) {
			kana = BIGKANA.charAt(intIndex);
		}
		return kana;
	}

	/**
	 * targetと、comparisonの内容を比較し、
	 * true なら trans、
	 * false なら target を返します
	 *
	 * @param target
	 * @param comparison
	 * @param trans
	 * @return
	 */
	public static String transform(String target, String comparison, String trans) {

		// Returns trans when target and comparison are equal, counting two nulls as equal;
		// otherwise it returns target, which is null in the branch where only target is null. So
		// ("", "", "-") gives "-" and ("x", "", "-") gives "x".
		if (target == null) {
			if (comparison == null) {
				return trans;
			} else {
				return null;
			}
		}
		if (target.equals(comparison)) {
			return trans;
		} else {
			return target;
		}
	}

	/**
	 * 文字列の両側のスペースを除き返します
	 *
	 * @param Target
	 *            処理したい文字列
	 * @return 加工された文字列
	 */
	public static final String trim(String Target) {
		// Whitespace here is exactly space, ideographic space, tab and newline; other chars, such
		// as carriage return, are kept.
		if (Target == null || Target.equals("")) {
			return "";
		}
		return trimLeft(trimRight(Target));
	}

	/**
	 * 文字列の左側のスペースを除き返します
	 *
	 * @param Target
	 *            処理したい文字列
	 * @return 加工された文字列
	 */
	public static final String trimLeft(String Target) {
		if (Target == null || Target.equals("") || Target.equals(" ")
				|| Target.equals("　") || Target.equals("\t") || Target.equals("\n")) {
			return "";
		}
		int intCount = -1;
		String strReturn = new String();
		for (int i = 0; i < Target.length(); i++) {
			// continue moves to the next char for the four whitespace chars. The first other char
			// sets intCount and breaks the loop, so intCount is where the kept text starts, or -1
			// when every char is whitespace, which gives "".
			switch (Target.charAt(i)) {
			case ' ':
				continue;
			case '　':
				continue;
			case '\n':
				continue;
			case '\t':
				continue;
			default:
				intCount = i;
			}
			if (intCount != -1) {
				break;
			}
		}
		if (intCount != -1) {
			strReturn = Target.substring(intCount, Target.length());
		} else {
			strReturn = new String();
		}
		return strReturn;
	}

	/**
	 * 文字列の右側のスペースを除き返します
	 *
	 * @param Target
	 *            処理したい文字列
	 * @return 加工された文字列
	 */
	public static final String trimRight(String Target) {
		if (Target == null || Target.equals("")) {
			return "";
		}
		int intCount = -1;
		String strReturn = new String();
		// Scans from the end for the last char that is not whitespace and keeps everything up to
		// and including it: "ab \t" gives "ab".
		for (int i = Target.length() - 1; i >= 0; i--) {
			switch (Target.charAt(i)) {
			case ' ':
				continue;
			case '　':
				continue;
			case '\n':
				continue;
			case '\t':
				continue;
			default:
				intCount = i;
			}
			if (intCount != -1) {
				break;
			}
		}
		if (intCount != -1) {
			strReturn = Target.substring(0, intCount + 1);
		} else if (Target.length() > 0) {
			switch (Target.charAt(0)) {
			case ' ':
				strReturn = new String();
				break;
			case '　':
				strReturn = new String();
				break;
			case '\n':
				strReturn = new String();
				break;
			case '\t':
				strReturn = new String();
				break;
			default:
				strReturn = Target;
			}
		} else {
			strReturn = Target;
		}
		return strReturn;
	}
}
