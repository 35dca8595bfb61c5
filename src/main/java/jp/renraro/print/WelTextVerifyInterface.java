package jp.renraro.print;

/**
 * Component whose text can be checked by verify.
 */
public interface WelTextVerifyInterface {
  public boolean verify();
}
