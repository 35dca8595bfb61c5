package jp.renraro.print.ui;

import java.util.ArrayList;

/**
 * 後付けフォーマット用のクラスです。
 * キャッシュ保持のための静的リストを持っています。
 */
class WelAutoCompleteCache {

	/**
	 * A single static list shared by all instances; each entry is a CacheItem holding one key.
	 */
	private static ArrayList Cache;
	private static int cacheElementMaxLength;
	public static final int DEFAULT_CACHE_ELEMENT_MAXLENGTH = 10;

	/**
	 * 静的なキャッシュリストと最大長の初期化です。
	 */
	static {
		Cache = new ArrayList();
		cacheElementMaxLength = DEFAULT_CACHE_ELEMENT_MAXLENGTH;
	}

	private static CacheItem AddKey(Object key) {
		// The current maximum length is used only for new keys; existing items keep the length
		// they were created with.
		CacheItem item = new CacheItem(cacheElementMaxLength, key);
		Cache.add(item);
		return item;
	}

	/**
	 * 後付けフォーマット 用サブクラス
	 * キーに対応して、新しいデータをキャッシュリストに格納します。
	 * @param key キャッシュリスト配列キー
	 * @param element 新しいデータ要素
	 */
	public static void addCacheItem(Object key, String element) {
		// Null or blank elements are rejected here before CacheItem applies its own trim check.
		if ((key == null) || (element == null) || (element.trim().equals("")))
			return;
		CacheItem item = null;
		int itemIndex = findKey(key);
		if (itemIndex != -1) {
			item = (CacheItem) Cache.get(itemIndex);
		} else {
			item = AddKey(key);
		}
		item.addCacheElement(element);
	}

	/**
	 * 後付けフォーマット
	 * キャッシュリスト配列から、指定キーに一致する位置を返します。
	 * @param key キャッシュリスト配列キー
	 * @return int キー発見位置インデックス、ないときは-1
	 */
	private static int findKey(Object key) {
		for (int i = 0; i < Cache.size(); i++) {
			CacheItem item = (CacheItem) Cache.get(i);
			// Keys are compared by reference, so two equal but different objects get separate
			// histories.
			if (item.getKey() == key)
				return i;
		}
		return -1;
	}

	/**
	 * 後付けフォーマット
	 * キャッシュリストを配列で取得します。
	 * @param key キャッシュリスト配列キー
	 * @return Object[] キャッシュリスト配列、ないときは、null
	 */
	public static Object[] getCache(Object key) {
		if (key != null) {
			int itemIndex = findKey(key);
			if (itemIndex != -1)
				return ((CacheItem) Cache.get(itemIndex)).getCacheElement().toArray();
		}
		return null;
	}


	/**
	 * 後付けフォーマット
	 * キャッシュリスト配列の長さを取得します。
	 * @return 配列最大長
	 */
	public static int getCacheElementMaxLength() {
		return cacheElementMaxLength;
	}

	/**
	 * 後付けフォーマット
	 * キャッシュリスト配列の長さを変更します。
	 * @param length キャッシュリスト配列の長さ
	 */
	public static void setCacheElementMaxLength(int length) {
		// Zero or negative values are ignored.
		if (length > 0)
			cacheElementMaxLength = length;
	}

}
