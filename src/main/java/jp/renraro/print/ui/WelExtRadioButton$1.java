/*
 * Declares an empty package-private class that has no fields, methods or behaviour.
 */
package jp.renraro.print.ui;

class WelExtRadioButton$1 {}
