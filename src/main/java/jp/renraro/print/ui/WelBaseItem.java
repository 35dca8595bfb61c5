package jp.renraro.print.ui;

import jp.renraro.print.common.WelString;

/**
 * コンボボックスの内容をコントロールする共通エレメントのサブクラスです。
 */
public class WelBaseItem{

	// 配列位置  NAME
	public final static int NUM_OF_NAME=0;
	// 配列位置　CODE
	public final static int NUM_OF_CODE=1;

	private String[] strItemArr;

	/**
	 * コンボボックスの１項目を生成します。
	 * 内容のアイテムは、Name、Code の文字列型となります。
	 * @param pstrName コンボボックスに表示する文字列
	 * @param pstrCode 表示文字列に対応するコード文字列
	 */
	public WelBaseItem(String pstrName,String pstrCode){
		setItem(new String[]{pstrName,pstrCode});
	}

	/**
	 * コンボボックスの１項目を生成します。
	 * 内容のアイテムは、配列個数分の文字列型(Object配列)となります。
	 * @param pobjArray コンボボックスに読み込む内容を保持するObject配列
	 */
	public WelBaseItem(Object[] pobjArray){
		setItem(pobjArray);
	}

	/**
	 * コンボボックスの１項目を生成します。
	 * 内容のアイテムは、配列個数分の文字列型(String配列)となります。
	 * @param pstrArray コンボボックスに読み込む内容を保持するString配列
	 */
	public WelBaseItem(String[] pstrArray){
		setItem(pstrArray);
	}

	/**
	 * クラスの内容が現在保持しているクラスの内容と同一か否かを判断します。
	 * @param pclsWBI WelBaseItem   内容が比較されるクラス
	 * @return boolean true:内容が同一  false:内容が異なる
	 */
	public boolean equals(WelBaseItem pclsWBI){
		int intE;
		// An argument that is null throws here; the lengths are compared before the elements.
		intE=pclsWBI.getItemName().length;

		if (intE!=strItemArr.length) return false;

		for(int intI=0;intI<intE;intI++){
			// This is case-sensitive, unlike findName; a null element in the argument throws.
			if (pclsWBI.getItemName(intI).equals(strItemArr[intI])==false){
				return false;
			}
		}

		return true;
	}

	/**
	 * クラスの内容が現在保持しているクラスの内容と一致する文字列を検索します
	 * @param pstrName  String[] 一致する文字列
	 * @param pintIndex int[] 一致させる項目位置（NUM_OF_CODE 等）
	 * @return boolean true:内容が一致  false:内容が異なる
	 */
	public boolean findName(String[] pstrName,int[] pintIndex){
		// The index array sets the number of checks; if pstrName is shorter, this throws, and an
		// empty index array returns true.
		for(int i=0;i<pintIndex.length;i++){
			if (!findName(pstrName[i],pintIndex[i])) return false;
		}
		return true;
	}

	/**
	 * クラスの内容が現在保持しているクラスの内容と一致する文字列を検索します
	 * @param pstrName String 一致する文字列
	 * @param pintIndex int 一致させる項目位置（NUM_OF_CODE 等）
	 * @return boolean true:内容が一致  false:内容が異なる
	 */
	public boolean findName(String pstrName,int pintIndex){
		// An out-of-range index is a mismatch instead of an error; a null stored element throws.
		if( pintIndex < strItemArr.length && pintIndex >= 0 ){
        	return (strItemArr[pintIndex].equalsIgnoreCase(pstrName) );
        }
        return false;
	}

	/**
	 * 現在保持しているクラスの内容を文字列配列化して返します。
	 * @return String[] クラス内容が含まれた配列
	 */
	public String[] getItemName(){
		// Returns the internal array itself, so changes by the caller affect this item.
		return strItemArr;
	}

	/**
	 * 現在保持しているクラスの内容を文字列化して返します。
	 * @param pintIndex 返す文字列対応のインデックス番号
	 * @return String 指定インデックスの位置にある文字列
	 */
	public String getItemName(int pintIndex){
		if( pintIndex < strItemArr.length && pintIndex >= 0 ){
        	return strItemArr[pintIndex];
        }
        // An out-of-range index returns an empty string rather than throwing.
        return "";
	}

	/**
	 * メンバ変数に内容をセットします。
	 * 内容のアイテムは、配列にセットされる数分となります。
	 * @param pobjValue String セットする文字列
	 * @param pintIndex int セットする位置（NUM_OF_CODE 等）
	 */
	public void setItem(String pobjValue,int pintIndex){
		if( pintIndex < strItemArr.length && pintIndex >= 0 ){
			strItemArr[pintIndex]=WelString.trim(pobjValue);
		}
	}

	/**
	 * コンボボックスの１項目を生成します。
	 * 内容のアイテムは、配列個数分の文字列型となります。
	 * @param pobjArray コンボボックスに読み込む内容を保持するObject配列
	 */
	 public void setItem(Object[] pobjArray){
		//Objectの配列を文字列として格納します。
		String[] SArr = new String[pobjArray.length];
		for (int i=0;i<pobjArray.length;i++){
			 if (pobjArray[i] instanceof String){
				// Only String elements are trimmed; other types are stored from toString, and a
				// null element throws.
				SArr[i]=WelString.trim(pobjArray[i].toString());
			} else {
				SArr[i]=pobjArray[i].toString();
			}
		}
		strItemArr=SArr;
	}

	/**
	 * コンボボックスの１項目を生成します。
	 * 内容のアイテムは、配列個数分の文字列型となります。
	 * @param pstrArray コンボボックスに読み込む内容を保持するString配列
	 */
	 public void setItem(String[] pstrArray){
		//Stringの配列を文字列として格納します。
		if (pstrArray.length == 1){
			// A single value fills both the name and the code slots, so NUM_OF_CODE is always
			// valid.
			strItemArr = new String[2];
			strItemArr[0] = pstrArray[0];
			strItemArr[1] = pstrArray[0];
		}else{
			// The array is cloned but not trimmed, unlike the Object overload.
			strItemArr = pstrArray.clone();
		}
	}
}
