/*
 * Maps an age, a sex and a mark flag to one of 36 face image names, then loads that image through
 * WelImage and caches each icon under its folder and name. Callers share one eagerly built
 * instance, usually through getFaceImage, which picks the name with getFaceFile and loads it with
 * getSizeFaceImage.
 */
package jp.renraro.print.common;

import java.util.HashMap;

import javax.swing.ImageIcon;

public class WelFaceSelect {

  /**
   * Lower bound of each age band in ascending order; index i selects column i of filesArray.
   */
  private int[] ages;

  //男性、女性、老健マーク男性、老健マーク女性
  private String[][] filesArray = {
      {"male0.png","male1.png","male4.png","male10.png","male20.png","male30.png","male40.png","male50.png","male60.png"},
      {"female0.png","female1.png","female4.png","female10.png","female20.png","female30.png","female40.png","female50.png","female60.png"},
      {"male0g.png","male1g.png","male4g.png","male10g.png","male20g.png","male30g.png","male40g.png","male50g.png","male60g.png"},
       {"female0g.png","female1g.png","female4g.png","female10g.png","female20g.png","female30g.png","female40g.png","female50g.png","female60g.png"}
  };

  private HashMap imageCash;

  private static WelFaceSelect welFaceSelect = new WelFaceSelect();

  private WelFaceSelect() {
      ages = new int[] {0, 1, 4, 10, 20, 30, 40, 50, 60};
      imageCash = new HashMap();
  }

  /**
   * 顔画像のファイル名を返します。
   * 年齢１歳未満の場合は0を入れてください
   * 例：１歳未満の男性→0
   * @param intAge 年齢
   * @param male 性別・男性
   * @param mono 老健マーク
   * @return String ファイル名
   */
  public String getFaceFile(int intAge,boolean male,boolean mono){

    String file="";

    if (intAge>= 0) {

        int monono = mono ? 1:0;
        int sexno  = male ? 0:1;

        int ageno=0;

        // Keeps the last band whose lower bound is at most intAge. Age 35 ends at index 5 (bound
        // 30), giving male30.png for a male without the mark. Age 0 stays at index 0.
        for ( int i=1 ; i <= ages.length-1 ; i++ ) {
            if ( ages[i]<= intAge ) {
                ageno = i;
            }
        }

        // Row is mono*2+sexno: 0 male, 1 female, 2 male with mark, 3 female with mark.
        file = filesArray[monono*2+sexno][ageno];

    } else {
        file = "unknown.png";
    }
    return file;
}

  public static ImageIcon getFaceImage(int intAge, boolean male, boolean mono, boolean bigSize){

    WelFaceSelect wfs = getInstance();
    String filename = wfs.getFaceFile(intAge,male,mono);

    String size = bigSize ? "images/face/big/" : "images/face/small/";

    return wfs.getSizeFaceImage(filename,size);
  }

  public static WelFaceSelect getInstance(){
    return welFaceSelect;
  }

  public synchronized ImageIcon getSizeFaceImage( String filename, String size){

    // The key joins folder and name, e.g. images/face/big/_male30.png. Entries are never removed,
    // and synchronized serializes access to the plain HashMap.
    String cashname = size + "_" + filename;
    ImageIcon img =  (ImageIcon)imageCash.get(cashname);
    if(img != null ){
      return img;
    }else{
      img = WelImage.getImageIcon(filename,size);
      imageCash.put(cashname,img);
    }
    return img;
  }
}
