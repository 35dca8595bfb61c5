/*
 * Declares an empty class with no fields or methods, so nothing here runs.
 */
package jp.renraro.print.ui;

class WelExtCheckBox$1 {
}
