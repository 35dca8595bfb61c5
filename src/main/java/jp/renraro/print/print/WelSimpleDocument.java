/*
 * Collects print pages and turns them into either an XML document for WelPrint or a line-based CPD
 * text. All setters and getters act on one current page. addPage files that page in the page list,
 * records its format id and starts a new empty page, so a page's values must be set before addPage
 * is called. getXML and getCPD walk only pages already added, so the current page is never output.
 * print renders the XML and hands it to WelPrint, and main is a launcher that picks a template or
 * spool file and prints it.
 */
package jp.renraro.print.print;

import java.awt.Frame;
import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.xml.sax.InputSource;

import jp.renraro.print.common.WelString;

/**
 * シンプルな単票印刷帳票クラス
 */
public class WelSimpleDocument implements WelDocumentInterface {
  /**
   * Current page that receives every set/get call until addPage swaps it for a fresh instance.
   */
  private WelPrintPage _page;
  private List _pages;
  private String[] cpDuplex;
  /**
   * Indexed by the page's paper type in getCPD, so paper type 1 writes PaperType=A4; a type
   * outside 0..42 throws ArrayIndexOutOfBoundsException.
   */
  private String[] cpdPaper = {"",
      "A4", "LETTER", "LEGAL", "CSHEET", "DSHEET", "ESHEET", "LETTERSMALL",
      "TABLOID",
      "LEDGER", "STATEMENT", "EXECUTIVE", "A3", "A4SMALL", "A5", "B4", "B5",
      "FOLIO", "QUARTO", "10X14", "11X17", "NOTE", "ENV_9", "ENV_10", "ENV_11",
      "ENV_12", "ENV_14",
      "ENV_DL", "ENV_C3", "ENV_C4", "ENV_C5", "ENV_C6",
      "ENV_C65", "ENV_B4", "ENV_B5", "ENV_B6", "ENV_ITALY", "ENV_MONARCH",
      "ENV_PERSONAL", "FANFOLD_US", "FANFOLD_STD_GERMAN", "FANFOLD_LGL_GERMAN",
      "POSTCARD",
  };
  /**
   * Indexed by the page's printer tray in getCPD, e.g. tray 1 writes PrinterTray=AUTO; the valid
   * range is 0..13.
   */
  private String[] cpdTray = {"",
      "AUTO", "CASSETTE", "ENVELOPE", "ENVMANUAL", "LARGECAPACITY", "LARGEFMT",
      "LOWER", "MANUAL",
      "MIDDLE", "SMALLFMT", "TRACTOR", "UPPER", "ONLYONE"};
  private String docName;
  /**
   * Maps each format id to itself, filled by addPage; insertion order is kept and repeated ids
   * collapse to one entry, so getXML lists each distinct format once.
   */
  private LinkedHashMap formats;
  /**
   * Header lines written before any page block in getCPD, in the order they were added.
   */
  private List option;
  public WelSimpleDocument() {
    // Indexed by the page's duplex value, so 1 writes Duplex=SIMPLEX and valid values are 0..3.
    cpDuplex = new String[] {"", "SIMPLEX", "HORIZONTAL", "VERTICAL"};
    _pages = new ArrayList();
    formats = new LinkedHashMap();
    docName = "印刷";
    option = new ArrayList();
    _page = new WelPrintPage();
  }
  /**
   * The format must be registered before the page is stored and replaced, because the new page no
   * longer carries that format id.
   */
  public void addPage() {
    formats.put(_page.getFormatId(), _page.getFormatId());
    _pages.add(_page);
    _page = new WelPrintPage();
  }
  /**
   * Only the current page is cleared; pages already added stay in the list.
   */
  public void clear() {
    _page.clear();
  }
  private String getBr() {
    return System.getProperty("line.separator");
  }
  /**
   * Each added page becomes a block of NewPage, its settings, SetProperty, one line per item
   * property, End and EndPrint. A page with a null or empty title falls back to docName.
   */
  public String getCPD() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < option.size(); i++) {
      sb.append(option.get(i).toString() + getBr());
    }
    for (int i = 0; i < _pages.size(); i++) {
      WelPrintPage wpp = (WelPrintPage) _pages.get(i);
      sb.append("NewPage" + getBr());
      if (wpp.getTitle() != null && !"".equals(wpp.getTitle())) {
        sb.append("Title=" + wpp.getTitle() + getBr());
      } else {
        sb.append("Title=" + docName + getBr());
      }
      sb.append("IncludeFile=" + formats.get(wpp.getFormatId()) + getBr());
      sb.append("PaperType=" + cpdPaper[wpp.getPaperType()] + getBr());
      sb.append("Printer=" + wpp.getDriverName() + getBr());
      sb.append("PrinterTray=" + cpdTray[wpp.getPrinterTray()] + getBr());
      sb.append("Duplex=" + cpDuplex[wpp.getDuplex()] + getBr());
      sb.append("COPIES=" + String.valueOf(wpp.getCopies()) + getBr());
      sb.append("SetProperty" + getBr());
      // Passing the page to getKeys requires WelPrintPage to be a LinkedHashMap; each of its
      // values is itself a map of one item's properties.
      String[] pkeys = getKeys(wpp);
      for (int j = 0; j < pkeys.length; j++) {
        LinkedHashMap lm = (LinkedHashMap) wpp.get(pkeys[j]);
        String pk = pkeys[j];
        // Dotted item keys are rewritten: "a.b.c" becomes "a.c.b" and "a.b" becomes "a.%b%"; keys
        // with no dot or more than two dots stay as they are.
        String[] pkk = pk.split("\\.");
        if(pkk.length==3){
          pk=pkk[0]+"."+pkk[2]+"."+pkk[1];
        }else if(pkk.length==2){
          pk=pkk[0]+".%"+pkk[1]+"%";
        }
        String[] ikeys = getKeys(lm);
        for (int k = 0; k < ikeys.length; k++) {
          // The value is appended straight after the item key with no "=" or property name between
          // them.
          if (".".equals(ikeys[k])) {//<PanelItem.Item>Value</PanelItem.Item>
            sb.append(pk + lm.get(ikeys[k]).toString() + getBr());
          } else if ("Text".equals(ikeys[k])) {
            // Line separators are replaced with the NUL character so a multi-line text stays on a
            // single CPD line.
            sb.append(pk + "=" + lm.get(ikeys[k]).toString().replaceAll(getBr(), "\000") + getBr());
          } else if ("Image".equals(ikeys[k])) {
            // Image values are written under the item's picture property.
            sb.append(pk + ".picture=" + lm.get(ikeys[k]).toString() + getBr());
          } else {//<PanelItem><Item>Value</Item></PanelItem>
            sb.append(pk + "." + ikeys[k] + "=" + lm.get(ikeys[k]).toString() + getBr());
          }
        }
      }
      sb.append("End" + getBr());
      sb.append("EndPrint" + getBr());
    }
    return sb.toString();
  }
  public int getCopies() {
    return this._page.getCopies();
  }
  public String getCrtlValue(String itemName) {
    return _page.getCtrlValue(itemName);
  }
  public String getCtrlValue(String itemName, String propertyName) {
    return _page.getCtrlValue(itemName, propertyName);
  }
  public String getDocName() {
    return this.docName;
  }
  public String getDriverName() {
    return this._page.getDriverName();
  }
  public int getDuplex() {
    return _page.getDuplex();
  }
  public String getFormatId() {
    return _page.getFormatId();
  }
  public String getGroupId() {
    return null;
  }
  public int getIntValue(String itemName) {
    return _page.getIntValue(itemName);
  }
  /**
   * Copies the keys as strings in the map's insertion order; an empty map gives an empty array.
   */
  private String[] getKeys(LinkedHashMap hm) {
    Set keySet = hm.keySet();
    Object[] keys = keySet.toArray();
    String[] rtn = new String[keys.length];
    for (int i = 0; i < rtn.length; i++) {
      rtn[i] = keys[i].toString();
    }
    return rtn;
  }
  public long getLongValue(String itemName) {
    return _page.getLongValue(itemName);
  }
  /**
   * One-based position of the current page; after addPage the current page is a new object not yet
   * in the list, so after two addPage calls this returns 3.
   */
  public int getPage() {
    int pg = _pages.indexOf(_page);
    pg++;
    if (pg <= 0) {
      // 未追加の現在ページは次のページ番号
      pg = _pages.size() + 1;
    }
    return pg;
  }
  public int getPageCount() {
    return this._pages.size();
  }
  public int getPaperType() {
    return _page.getPaperType();
  }
  public WelPrintPage getPrintPage() {
    return this._page;
  }
  public int getPrinterTray() {
    return _page.getPrinterTray();
  }
  public short getShortValue(String itemName) {
    return _page.getShortValue(itemName);
  }
  public String getStringValue(String itemName) {
    return _page.getStringValue(itemName);
  }
  public String getTitle() {
    return this._page.getTitle();
  }
  /**
   * Format elements come first, one per distinct format id, followed by a Print element holding
   * the pages. Item and property keys become element names, and values are escaped with
   * WelString.encode.
   */
  public String getXML() {
    StringBuffer sb = new StringBuffer();
    sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    sb.append("<PrintData>");
    String[] keys = getKeys(formats);
    for (int i = 0; i < keys.length; i++) {
      sb.append("<Format Id=\"" + keys[i] + "\">");
      sb.append("<Paper Src=\"" + formats.get(keys[i]) + "\" />");
      sb.append("</Format>");
    }
    // With no added pages the formats map is also empty, so the result is just an empty PrintData
    // element.
    if (_pages.size() > 0) {
      sb.append("<Print Title=\"" + docName + "\">");
      for (int i = 0; i < _pages.size(); i++) {
        WelPrintPage wpp = (WelPrintPage) _pages.get(i);
        sb.append("<Page><Paper SrcId=\"" + wpp.getFormatId() + "\"/><Data>");
        String[] pkeys = getKeys(wpp);
        for (int j = 0; j < pkeys.length; j++) {
          sb.append("<" + pkeys[j] + ">");
          LinkedHashMap lm = (LinkedHashMap) wpp.get(pkeys[j]);
          String[] ikeys = getKeys(lm);
          for (int k = 0; k < ikeys.length; k++) {
            if (".".equals(ikeys[k])) {//<PanelItem.Item>Value</PanelItem.Item>
              sb.append(WelString.encode(lm.get(ikeys[k]).toString()));
            } else if ("Text".equals(ikeys[k])) {
              // Line separators are swapped for Br elements after escaping, so the inserted tags
              // are not themselves escaped.
              sb.append(WelString.encode(lm.get(ikeys[k]).toString()).replaceAll(getBr(), "<Br/>"));
            } else {//<PanelItem><Item>Value</Item></PanelItem>
              sb.append("<" + ikeys[k] + ">");
              sb.append(WelString.encode(lm.get(ikeys[k]).toString()));
              sb.append("</" + ikeys[k] + ">");
            }
          }
          sb.append("</" + pkeys[j] + ">");
        }
        sb.append("</Data></Page>");
      }
      sb.append("</Print>");
    }
    sb.append("</PrintData>");
    return sb.toString();
  }

  /**
   * With no arguments a file chooser picks the file. Otherwise the arguments are the file, then
   * the preview flag, then the dialog flag, where a flag is on only for "1" or "true". Without
   * those arguments, dialog defaults to on and preview to off.
   */
  public static void main(String[] args) {

    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception e) {
      e.printStackTrace();
    }
    String fl = null;
    boolean dialog = true;
    boolean preview = false;
    if (args.length <= 0) {
      JFileChooser jf = new JFileChooser();
      FileFilter xall = new FileFilter() {
        public boolean accept(File f) {
          if (f.isDirectory())return true;
          return (f.getName().toLowerCase().endsWith(".xcht") ||
                  f.getName().toLowerCase().endsWith(".xml") ||
                  f.getName().toLowerCase().endsWith(".xcpd"));
        }

        public String getDescription() {
          return "帳票太郎ファイル(*.xcht|*.xml|*.xcpd)";
        }
      };

      FileFilter xcpd = new FileFilter() {
        public boolean accept(File f) {
          if (f.isDirectory())return true;
          return f.getName().toLowerCase().endsWith(".xcpd");
        }

        public String getDescription() {
          return "帳票太郎スプールファイル(*.xcpd)";
        }
      };
      FileFilter xcht = new FileFilter() {
        public boolean accept(File f) {
          if (f.isDirectory())return true;
          return (f.getName().toLowerCase().endsWith(".xcht") ||
                  f.getName().toLowerCase().endsWith(".xml"));
        }

        public String getDescription() {
          return "帳票太郎テンプレートファイル(*.xcht|*.xml)";
        }
      };

      // Removes every preset filter, including the accept-all one, so only the three filters below
      // are offered.
      while (jf.getChoosableFileFilters().length > 0) {
        jf.removeChoosableFileFilter(jf.getChoosableFileFilters()[0]);
      }
      jf.addChoosableFileFilter(xall);
      jf.addChoosableFileFilter(xcht);
      jf.addChoosableFileFilter(xcpd);
      jf.setFileFilter(xall);
      if (jf.showOpenDialog(null) == jf.APPROVE_OPTION) {
        fl = "file:" + jf.getSelectedFile();
      }
    } else {
      fl = args[0];
      File file = new File(fl);
		  // The file: prefix is added only when the argument is readable as a local file; anything
		  // else is passed on unchanged.
		  if(file.canRead())fl = "file:" + fl;
      if (args.length > 1) {
        preview = ("1".equals(args[1]) || "true".equals(args[1]));
        if (args.length > 2) {
          dialog = ("1".equals(args[2]) || "true".equals(args[2]));
        }
      }
    }
    if (fl != null) {
      // A .xcpd spool file is printed directly by WelPrint. Any other file is treated as a
      // template: a one-page document with that location as its format id, printed through getXML.
      if (fl.toLowerCase().endsWith(".xcpd")) {
        WelPrint wp = new WelPrint();
        wp.print(fl, dialog, preview, null);
      } else {
        WelSimpleDocument doc = new WelSimpleDocument();
        doc.setFormatId(fl);
        doc.addPage();
        doc.print(dialog, preview, null);
      }
    }
    // Exits explicitly so that lingering Swing threads do not keep the JVM running after printing.
    System.exit(0);
  }

  /**
   * Returns WelPrint's result; any exception while building or printing is printed and reported as
   * false.
   */
  public boolean print(boolean dialog, boolean preview, Frame frame) {
    try {
      String s = getXML();
      StringReader inst = new StringReader(s);
      WelPrint wp = new WelPrint();
      return wp.print(new InputSource(inst), dialog, preview, frame);
    } catch (Exception e) {
			e.printStackTrace();
    }
    return false;
  }
  public void setCopies(int copies) {
    this._page.setCopies(copies);
  }
  public void setCtrlValue(String itemName, String propertyName,
                           String propertyValue) {
    this._page.setCtrlValue(itemName, propertyName, propertyValue);
  }
  public void setCtrlValue(String itemName, String propertyValue) {
    this._page.setCtrlValue(itemName, propertyValue);
  }
  public void setDocName(String docName) {
    this.docName = docName;
  }
  public void setDriverName(String driverName) {
    this._page.setDriverName(driverName);
  }
  public void setDuplex(int duplex) {
    this._page.setDuplex(duplex);
  }
  /**
   * This sets the format of the current page only, which addPage later registers in the formats
   * map.
   */
  public void setFormatId(String formatId) {
    this._page.setFormatId(formatId);
  }
  /**
   * Group ids are not kept: this setter ignores its argument and getGroupId always returns null.
   */
  public void setGroupId(String groupId) {
  }
  /**
   * CPDのヘッダー部に任意のプロパティ情報を設定します.
   * @param value String
   */
  public void setHeaderValue(String value) {
    // The value is written as a whole header line exactly as given.
    option.add(value);
  }
  /**
   * CPDのヘッダー部に任意のプロパティ情報を設定します.
   * @param key String
   * @param value String
   */
  public void setHeaderValue(String key,String value) {
    // Stored as a single key=value header line; nothing checks for duplicate keys.
    option.add(key+"="+value);
  }
  public void setIntValue(String itemName, int itemValue) {
    _page.setIntValue(itemName, itemValue);
  }
  public void setLongValue(String itemName, long itemValue) {
    _page.setLongValue(itemName, itemValue);
  }
  public void setPaperType(int paperType) {
    this._page.setPaperType(paperType);
  }
  public void setPrinterTray(int printerTray) {
    _page.setPrinterTray(printerTray);
  }
  public void setShortValue(String itemName, short itemValue) {
    _page.setShortValue(itemName, itemValue);
  }
  public void setStringValue(String itemName, String itemValue) {
    _page.setStringValue(itemName, itemValue);
  }
  public void setTitle(String title) {
    this._page.setTitle(title);
  }
}
