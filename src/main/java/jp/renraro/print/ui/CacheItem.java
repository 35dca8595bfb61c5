/*
 * Keeps a bounded history of non-blank strings for one key, newest last: re-adding a string moves
 * it to the end, and once the list is full the oldest entry is dropped before appending.
 */
package jp.renraro.print.ui;

import java.util.ArrayList;

import jp.renraro.print.common.WelString;

/**
 * 後付けフォーマット 用サブクラス
 * キャッシュの詳細情報を保持するためのクラスです。
 */
class CacheItem {

	private ArrayList cacheElement;
	private int cacheElementMaxLength;
	private Object key;

	/**
	 * 後付けフォーマット 用サブクラス
	 * インスタンスの初期化です。
	 */
	public CacheItem(int iCacheElementMaxLength , Object sKey) {
		super();
		cacheElement = null;
		key=null;
		cacheElementMaxLength = 10;

		// Zero or negative sizes keep the default of 10.
		if(iCacheElementMaxLength > 0 ) cacheElementMaxLength = iCacheElementMaxLength;

		cacheElement = new ArrayList(cacheElementMaxLength);
		this.cacheElementMaxLength = cacheElementMaxLength;

		setKey(sKey);
	}

	/**
	 * キャッシュ要素にデータを追加します。
	 * @param element 追加するキャッシュデータ 
	 */
	public void addCacheElement(String element) {
		if (element == null)
			return;
		// 文字列がない、スペースのみだったりした場合は何もせずに終了
		if (WelString.trim(element).equals("")) {
			return;
		}
		// 要素数が一つ以上存在し、同一要素が存在すれば
		// 同一要素を削除
		if (cacheElement.size() > 0) {
			cacheElement.remove(element);
			// キャッシュ要素の数と配列の最大数が同じだったら
			// キャッシュの一番古い要素を削除する
			if (cacheElement.size() == cacheElementMaxLength) {
				// Checked after the duplicate removal: with max 3 and [a,b,c], adding d drops a to
				// give [b,c,d], while adding b only reorders to [a,c,b].
				cacheElement.remove(0);
			}
		}
		// 配列の末尾に要素を追加
		cacheElement.add(element);
	}

	public ArrayList getCacheElement() {
		return cacheElement;
	}

	public Object getKey() {
		return key;
	}

	public void setKey(Object sKey) {
		if(sKey!=null){
			key = sKey;
		}
	}


}
