/*
 * Holds the data for one printed page as a map from item name to a nested LinkedHashMap of
 * property name to value, together with page-level settings: format id, paper type, tray, duplex,
 * driver name, title and copies. Typed setters store their value as text under the "Text"
 * property, and typed getters parse it back. The two-argument control methods use "." as the
 * property key. Items keep their insertion order.
 */
package jp.renraro.print.print;

import java.util.LinkedHashMap;

public class WelPrintPage extends LinkedHashMap {

   private String formatId = "";

   private int paperType = 0;

   private int printerTray = 0;

   private int duplex = 0;

   private String driverName = "";

   private String title = "";

   /**
    * Defaults to one copy.
    */
   private int copies = 1;

   public WelPrintPage(String formatId) {
      this();
      this.formatId = formatId;
   }

   public WelPrintPage() {
   }

   public int getCopies() {
      return copies;
   }

   /**
    * Returns an empty string when the item or the property is missing, and toString() of any
    * stored value otherwise.
    */
   public String getCtrlValue(String itemName, String propertyName) {
      LinkedHashMap hm = (LinkedHashMap) this.get(itemName);
      if (hm != null) {
         Object o = hm.get(propertyName);
         if (o != null) {
            return o.toString();
         }
      }
      return "";
   }

   public String getCtrlValue(String itemName) {
      return getCtrlValue(itemName, ".");
   }

   public String getDriverName() {
      return driverName;
   }

   public int getDuplex() {
      return duplex;
   }

   public String getFormatId() {
      return formatId;
   }

   /**
    * A missing item yields an empty string, which Integer.parseInt rejects with a
    * NumberFormatException; a stored "42" returns 42.
    */
   public int getIntValue(String itemName) {
      return Integer.parseInt(getCtrlValue(itemName, "Text"));
   }

   public long getLongValue(String itemName) {
      return Long.parseLong(getCtrlValue(itemName, "Text"));
   }

   public int getPaperType() {
      return paperType;
   }

   public int getPrinterTray() {
      return printerTray;
   }

   public short getShortValue(String itemName) {
      return Short.parseShort(getCtrlValue(itemName, "Text"));
   }

   public String getStringValue(String itemName) {
      return getCtrlValue(itemName, "Text");
   }

   public String getTitle() {
      return title;
   }

   public void setCopies(int copies) {
      this.copies = copies;
   }

   /**
    * Creates the item's property map on first use, so later calls for the same item add to it and
    * a repeated property name replaces the earlier value.
    */
   public void setCtrlValue(String itemName, String propertyName, String propertyValue) {
      LinkedHashMap hm = (LinkedHashMap) this.get(itemName);
      if (hm == null) {
         hm = new LinkedHashMap();
         this.put(itemName, hm);
      }
      hm.put(propertyName, propertyValue);
   }

   public void setCtrlValue(String itemName, String propertyValue) {
      setCtrlValue(itemName, ".", propertyValue);
   }

   public void setDriverName(String driverName) {
      this.driverName = driverName;
   }

   public void setDuplex(int duplex) {
      this.duplex = duplex;
   }

   public void setFormatId(String formatId) {
      this.formatId = formatId;
   }

   public void setIntValue(String itemName, int itemValue) {
      setCtrlValue(itemName, "Text", String.valueOf(itemValue));
   }

   public void setLongValue(String itemName, long itemValue) {
      setCtrlValue(itemName, "Text", String.valueOf(itemValue));
   }

   public void setPaperType(int paperType) {
      this.paperType = paperType;
   }

   public void setPrinterTray(int printerTray) {
      this.printerTray = printerTray;
   }

   public void setShortValue(String itemName, short itemValue) {
      setCtrlValue(itemName, "Text", String.valueOf(itemValue));
   }

   public void setStringValue(String itemName, String itemValue) {
      setCtrlValue(itemName, "Text", itemValue);
   }

   public void setTitle(String title) {
      this.title = title;
   }
}
