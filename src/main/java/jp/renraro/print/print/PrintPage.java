/*
 * Represents one page layout read through SAX: its attributes give the page count, media,
 * orientation, logical size and a named paper format, and its Paper, Data and Draw children supply
 * an inline format, a data map and a draw list. When the element ends, the page resolves media and
 * orientation, pushes them into the shared print options and appends itself with a PageFormat to
 * the job's Book. Printing then translates and scales the logical size onto the imageable area and
 * draws the paper format followed by each draw object.
 */
package jp.renraro.print.print;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Dimension2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

import org.xml.sax.Attributes;

class PrintPage
	extends AbstractSaxReader implements Printable{
	private PaperFormat paperFormat=null;
	private MediaSizeName mediaSizeName = null;
	private OrientationRequested orientation = null;
	/**
	 * Logical page size in drawing units; a zero width or height is filled from the paper format
	 * in saxEndElement.
	 */
	private Dimension2D size;
	private DoPrint doPrint;
	private HashMap dataMap = null;
	/**
	 * Number of Book pages this layout covers; defaults to 1.
	 */
	private int pages = 1;
	/**
	 * Book page count read just before this layout was appended, which is the Book index of its
	 * first page.
	 */
	private int startPage = 0;
	private ArrayList drawData = null;
	/**
	 * コンストラクタ
	 * @param doPrint DoPrint
	 */
	public PrintPage(DoPrint doPrint) {
		super();
		this.doPrint = doPrint;
		dataMap = new HashMap();
	}

	public Book getBook() {
		return doPrint.getBook();
	}
	/**
	 * データマップを取得します。
	 * @return HashMap
	 */
	public HashMap getDataMap() {
		return dataMap;
	}
	/**
	 * DoPrintを取得します。
	 * @return DoPrint
	 */
	public DoPrint getDoPrint() {
		return doPrint;
	}
	/**
	 * 描画データを取得します。
	 * @return ArrayList
	 */
	public ArrayList getDrawData(){
		// Created lazily so PrintDrawData can add to it; print skips the draw loop when it was
		// never created.
		if(drawData == null){
			drawData = new ArrayList();
		}
		return drawData;
	}
	public MediaSizeName getMediaSizeName() {
		return mediaSizeName;
	}
	public OrientationRequested getOrientation() {
		return orientation;
	}
	public PageDataCache getPageDataCache() {
		return doPrint.getPageDataCache();
	}

	public int getPages() {
		return pages;
	}

	public PaperFormat getPaperFormat() {
		return paperFormat;
	}
	
	public Dimension2D getSize() {
		return size;
	}
	
	public int getStartPage() {
		return startPage;
	}

	public WelPrint getWelPrint() {
		return doPrint.getWelPrint();
	}

	public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		//プレビューでない場合
		if(!doPrint.isPreviewing()){
			//今のページを保持
			if(doPrint.getNowPage() != pageIndex){
				// Outside preview, the first call for a new page index only records it and returns
				// without drawing; drawing happens on a later call with the same index.
				doPrint.setNowPage(pageIndex);
				return Printable.PAGE_EXISTS;
			}
		}
		Graphics2D g2 = (Graphics2D)g;
		if(size != null && size.getWidth() > 0 && size.getHeight() > 0){
			g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
			// Scales the logical page size onto the imageable area. Example: 595 wide onto 451.3
			// points gives about 0.758. A zero width or height is not scaled, as it would give an infinite scale.
			double sw = pageFormat.getImageableWidth()/size.getWidth();
			double sh = pageFormat.getImageableHeight()/size.getHeight();
			g2.scale(sw,sh);
		}
		// The paper format is drawn first, so draw objects paint over it.
		if(paperFormat != null){
			paperFormat.setPrintPage(this);
			paperFormat.drawPrint(g2, pageIndex);
		}
		if(drawData != null){
			for(int i=0;i<drawData.size();i++){
				PrintableObject po = (PrintableObject)drawData.get(i);
				po.drawPrint(g2, pageIndex);
			}
			return Printable.PAGE_EXISTS;
		}
		return Printable.PAGE_EXISTS;
	}

	public void resetAttribute(String qName, Attributes attributes) {
		// Missing attributes give 1 page, no media, no orientation and a 0 by 0 size, which
		// saxEndElement later fills in from the paper format.
		setPages(strToInt(attributes.getValue("Pages"),1));
		setMediaSizeName(strToMediaSizeName(attributes.getValue("MediaSizeName"), null));
		setOrientation(strToOrientation(attributes.getValue("Orientation"), null));
		String src = attributes.getValue("FormatId");
		// A FormatId not found in the shared formats map sets paperFormat to null.
		if(src != null && this.doPrint.getWelPrint().getPaperFormats() != null){
			this.paperFormat = (PaperFormat)this.doPrint.getWelPrint().getPaperFormats().get(src);
		}
		setSize(new Dimension(strToInt(attributes.getValue("Width"), 0), strToInt(attributes.getValue("Height"), 0)));
	}

	public void saxEndElement(String qName) {
		// Without a paperFormat, Orientation and MediaSizeName are taken only from the attributes.
		if(getOrientation() == null && paperFormat != null){
			setOrientation(paperFormat.getOrientation());
		}
		if(getOrientation() != null){
			this.doPrint.getPrintOption().setOrientation(getOrientation());
		}
		if(getMediaSizeName() == null && paperFormat != null){
			setMediaSizeName(paperFormat.getMediaSizeName());
		}
		if(getMediaSizeName() != null){
			this.doPrint.getPrintOption().setMediaSizeName(getMediaSizeName());
		}
		setPaperFormat(paperFormat);
		// The PageFormat is built from the orientation and media resolved above, so those steps
		// must run first.
		PageFormat pf = WelPrintOption.getPageFormat(doPrint.getPrinterJob(), this.getOrientation(), this.getMediaSizeName());
		Paper pp = pf.getPaper();
		if(paperFormat != null){
			// Each zero side is taken from the paper format. Example: Width 0 and Height 500 over
			// a 595 by 842 paper give 595 by 500.
			if(size == null){
				size = paperFormat.getSize();
			}else if(size.getWidth() == 0 && size.getHeight() > 0){
				size = new Dimension((int)paperFormat.getSize().getWidth(),(int)size.getHeight());
			}else if(size.getWidth() > 0 && size.getHeight() == 0){
				size = new Dimension((int)size.getWidth(),(int)paperFormat.getSize().getHeight());
			}else if(size.getWidth() == 0 && size.getHeight() == 0){
				size = paperFormat.getSize();
			}
			if(paperFormat.isRealScale()){
				// Real-scale formats use the whole sheet as the imageable area, so print's scale
				// maps the logical size onto the full paper.
				pp.setImageableArea(0, 0, pp.getWidth(), pp.getHeight());
				pf.setPaper(pp);
			}
		}
		// Paper measures in points, 72 per inch, so an imageable width of 451.3 becomes about 6.27
		// inches.
		this.doPrint.getPrintOption().setMediaPrintableArea((new MediaPrintableArea(((float)pp.getImageableX())/72f ,((float)pp.getImageableY())/72f ,((float)pp.getImageableWidth())/72f, ((float)pp.getImageableHeight())/72f, MediaPrintableArea.INCH )));
		this.startPage = getBook().getNumberOfPages();
		// Adds getPages() pages, all printed through this object with the same PageFormat.
		doPrint.getBook().append(this, pf,getPages());
	}
	public SaxReadable saxStartElement(String qName, Attributes attributes) {
		SaxReadable rtn = null;
		if ("Paper".equals(qName)) {
			// An inline Paper becomes the page's format and is also returned as the reader for its
			// contents; the shared formats map is passed along.
			rtn = paperFormat = PaperFormat.createPaperFormat(attributes, doPrint.getWelPrint().getPaperFormats());
		} else if ("Data".equals(qName)) {
			rtn = new PrintPageData(this);
		}else if ("Draw".equals(qName)){
			rtn = new PrintDrawData(this);
		}
		return rtn;
	}

	public void setDataMap(HashMap dataMap) {
		this.dataMap = dataMap;
	}

	public void setMediaSizeName(MediaSizeName mediaSizeName) {
		this.mediaSizeName = mediaSizeName;
	}

	public void setOrientation(OrientationRequested orientation) {
		this.orientation = orientation;
	}
	public void setPages(int pages) {
		this.pages = pages;
	}

	public void setPaperFormat(PaperFormat paperFormat) {
		this.paperFormat = paperFormat;
	}

	public void setSize(Dimension2D size) {
		this.size = size;
	}
}
