/*
 * Tells bean-aware design tools which WelList properties to show: eight explicit property
 * descriptors, a custom editor for needState, icons per icon type, and the superclass's BeanInfo
 * merged in as additional info. WelList and the editor class are loaded by name through loadClass
 * and cached in static fields on first use.
 */
package jp.renraro.print.ui;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * <p>タイトル: WelListBeanInfo.java</p>
 * <p>説明: WelListクラスの設計時プロパティを決めるためのBeanInfoです。</p>
 * <p>BeanInfo情報はIDEに対して、コンポーネントに対して可視化したプロパティ等を通知します</p>
 * <p>これがない場合はJavaBeansの仕様に従ってアクセサが決定されます。
 */
public class WelListBeanInfo extends SimpleBeanInfo {

  // アイコンイメージに相当するファイル名を指定します
  // (カラー16,32、モノクロ16,32)
  String iconColor16x16Filename = "ListBox16.png";
  String iconColor32x32Filename = "ListBox32.png";
  /**
   * Left null, so getIcon returns null for both monochrome types.
   */
  String iconMono16x16Filename;
  String iconMono32x32Filename;

  // 対象となるBeanクラス
  Class beanClass = (welListClass==null)?(welListClass=loadClass(
      "jp.renraro.print.ui.WelList")):welListClass;
  /**
   * Filled by the beanClass initializer the first time a WelListBeanInfo is built, then reused by
   * later instances.
   */
  static Class welListClass;
  static Class welNeedStateEditorClass;

  // ＢｅａｎＩｎｆｏクラスと共に Javaデザインソフトに認識されます。
  public Image getIcon(int iconType) {
    // loadImage is SimpleBeanInfo's resource loader; an unknown icon type falls through to null.
    switch (iconType) {
        case ICON_COLOR_16x16:
          return (iconColor16x16Filename != null) ? loadImage(
              iconColor16x16Filename) : null;
        case ICON_COLOR_32x32:
          return (iconColor32x32Filename != null) ? loadImage(
              iconColor32x32Filename) : null;
        case ICON_MONO_16x16:
          return (iconMono16x16Filename != null) ? loadImage(
              iconMono16x16Filename) : null;
        case ICON_MONO_32x32:
          return (iconMono32x32Filename != null) ? loadImage(
              iconMono32x32Filename) : null;
    }
    return null;
  }

  // JavaBeansで処理されるプロパティクラスの一覧を
  // 配列情報としてを集めたインスタンスを返します。
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Each descriptor names its getter and setter explicitly; if any is missing,
    // IntrospectionException is printed and null returned, which makes the Introspector fall back
    // to reflection.
    try {
      PropertyDescriptor _accessLevel = new PropertyDescriptor("accessLevel",
          beanClass, "getAccessLevel", "setAccessLevel");
      PropertyDescriptor _background = new PropertyDescriptor("background",
          beanClass, "getBackground", "setBackground");
      PropertyDescriptor _dispName = new PropertyDescriptor("dispName",
          beanClass, "getDispName", "setDispName");
      PropertyDescriptor _enabled = new PropertyDescriptor("enabled", beanClass,
          "isEnabled", "setEnabled");
      PropertyDescriptor _flowReturn = new PropertyDescriptor("flowReturn",
          beanClass,
          "isFlowReturn", "setFlowReturn");
      PropertyDescriptor _indispensableColor = new PropertyDescriptor(
          "indispensableColor", beanClass, "getIndispensableColor",
          "setIndispensableColor");
      PropertyDescriptor _needState = new PropertyDescriptor("needState",
          beanClass, "getNeedState", "setNeedState");
      // Only needState gets a custom editor, loaded once and cached like welListClass.
      _needState.setPropertyEditorClass(
          (welNeedStateEditorClass == null) ? welNeedStateEditorClass =
          loadClass("jp.renraro.print.ui.WelNeedStateEditor") :
          welNeedStateEditorClass);
      PropertyDescriptor _readOnly = new PropertyDescriptor("readOnly",
          beanClass, "isReadOnly", "setReadOnly");

      PropertyDescriptor[] pds = new PropertyDescriptor[] {
          _accessLevel, _background, _dispName, _enabled, _flowReturn,
          _indispensableColor, _needState, _readOnly, };
      return pds;
    }
    catch (IntrospectionException ex) {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * BeanInfoを拡張します。
   * @return BeanInfo[]
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    // The superclass's full BeanInfo is returned so inherited properties appear alongside the
    // eight above.
    Class superclass = beanClass.getSuperclass();
    try {
      BeanInfo superBeanInfo = Introspector.getBeanInfo(superclass);
      return new BeanInfo[] {
          superBeanInfo};
    }
    catch (IntrospectionException ex) {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Wraps ClassNotFoundException in an unchecked NoClassDefFoundError so this can run inside field
   * initializers.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (java.lang.ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

}
