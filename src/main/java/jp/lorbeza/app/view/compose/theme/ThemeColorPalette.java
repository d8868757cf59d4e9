/*
 * Holds forty-four fixed colors, built once when the class is initialized, and hands each one out
 * through a static getter that only reads its field. Compose's Color is a value class, so from
 * Java each value appears as its packed long form. The getters appear in a different order than
 * the fields, so find a color by its number, not its position. No getter touches composition
 * state, so they can be called outside composable code.
 */
package jp.lorbeza.app.view.compose.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * All members are static, so callers use the class name directly without creating an instance.
 */
public final class ThemeColorPalette {
  /**
   * Each initializer calls Color with one literal; changing a literal changes that color for every
   * caller of its getter, since the value is set only here.
   */
  private static final long palette01 = ColorKt.Color(4294597381L);

  private static final long palette02 = ColorKt.Color(4294926114L);

  private static final long palette03 = ColorKt.Color(4294409274L);

  private static final long palette04 = ColorKt.Color(4280127667L);

  private static final long palette05 = ColorKt.Color(4281874488L);

  /**
   * Built from the same literal as palette30, so the two hold equal values, yet changing one
   * literal leaves the other field as it was.
   */
  private static final long palette06 = ColorKt.Color(4280361249L);

  private static final long palette07 = ColorKt.Color(4286610295L);

  private static final long palette08 = ColorKt.Color(4291545284L);

  private static final long palette09 = ColorKt.Color(4290032043L);

  /**
   * Same literal as palette31; the values are equal but kept as separate fields.
   */
  private static final long palette10 = ColorKt.Color(4284513675L);

  private static final long palette11 = ColorKt.Color(4292927708L);

  private static final long palette12 = ColorKt.Color(4293848810L);

  /**
   * This literal fits an int, so Java picks the int overload of Color here instead of the long
   * overload used by most other fields; palette42 through palette44 do the same.
   */
  private static final long palette13 = ColorKt.Color(100663296);

  private static final long palette14 = ColorKt.Color(4294374900L);

  private static final long palette15 = ColorKt.Color(4294638071L);

  /**
   * Same literal as palette26, so both getters return equal values.
   */
  private static final long palette16 = ColorKt.Color(4294967295L);

  private static final long palette17 = ColorKt.Color(4294963952L);

  private static final long palette18 = ColorKt.Color(4294243572L);

  private static final long palette19 = ColorKt.Color(4294397261L);

  private static final long palette20 = ColorKt.Color(4294933097L);

  private static final long palette21 = ColorKt.Color(4289301504L);

  private static final long palette22 = ColorKt.Color(4291802159L);

  private static final long palette23 = ColorKt.Color(4288951066L);

  private static final long palette24 = ColorKt.Color(4294930783L);

  private static final long palette25 = ColorKt.Color(4294820432L);

  private static final long palette26 = ColorKt.Color(4294967295L);

  private static final long palette27 = ColorKt.Color(4293874688L);

  private static final long palette28 = ColorKt.Color(4285887861L);

  private static final long palette29 = ColorKt.Color(4281627860L);

  private static final long palette30 = ColorKt.Color(4280361249L);

  private static final long palette31 = ColorKt.Color(4284513675L);

  private static final long palette32 = ColorKt.Color(4281479730L);

  private static final long palette33 = ColorKt.Color(4294412840L);

  private static final long palette34 = ColorKt.Color(4293422592L);

  private static final long palette35 = ColorKt.Color(4294966515L);

  private static final long palette36 = ColorKt.Color(4294950802L);

  private static final long palette37 = ColorKt.Color(4294965488L);

  private static final long palette38 = ColorKt.Color(4291606945L);

  private static final long palette39 = ColorKt.Color(4278615521L);

  private static final long palette40 = ColorKt.Color(4290962431L);

  private static final long palette41 = ColorKt.Color(4293391615L);

  /**
   * Like palette13, written as an int literal, so it goes through the int overload of Color.
   */
  private static final long palette42 = ColorKt.Color(868785438);

  private static final long palette43 = ColorKt.Color(871490490);

  private static final long palette44 = ColorKt.Color(872414451);

  /**
   * Every field has exactly one getter, and each returns its field unchanged; the getters follow
   * no numeric order.
   */
  public static final long getPalette33() {
    return palette33;
  }

  public static final long getPalette39() {
    return palette39;
  }

  public static final long getPalette40() {
    return palette40;
  }

  public static final long getPalette41() {
    return palette41;
  }

  public static final long getPalette22() {
    return palette22;
  }

  public static final long getPalette21() {
    return palette21;
  }

  public static final long getPalette01() {
    return palette01;
  }

  public static final long getPalette27() {
    return palette27;
  }

  public static final long getPalette20() {
    return palette20;
  }

  public static final long getPalette19() {
    return palette19;
  }

  public static final long getPalette03() {
    return palette03;
  }

  public static final long getPalette32() {
    return palette32;
  }

  public static final long getPalette07() {
    return palette07;
  }

  public static final long getPalette28() {
    return palette28;
  }

  public static final long getPalette29() {
    return palette29;
  }

  public static final long getPalette37() {
    return palette37;
  }

  public static final long getPalette38() {
    return palette38;
  }

  public static final long getPalette14() {
    return palette14;
  }

  public static final long getPalette17() {
    return palette17;
  }

  public static final long getPalette15() {
    return palette15;
  }

  public static final long getPalette18() {
    return palette18;
  }

  /**
   * Returns a value equal to getPalette06, since both fields come from one literal.
   */
  public static final long getPalette30() {
    return palette30;
  }

  public static final long getPalette16() {
    return palette16;
  }

  public static final long getPalette11() {
    return palette11;
  }

  public static final long getPalette12() {
    return palette12;
  }

  public static final long getPalette42() {
    return palette42;
  }

  public static final long getPalette43() {
    return palette43;
  }

  public static final long getPalette44() {
    return palette44;
  }

  public static final long getPalette25() {
    return palette25;
  }

  public static final long getPalette24() {
    return palette24;
  }

  /**
   * Returns a value equal to getPalette10, since the fields share a literal.
   */
  public static final long getPalette31() {
    return palette31;
  }

  public static final long getPalette05() {
    return palette05;
  }

  public static final long getPalette10() {
    return palette10;
  }

  public static final long getPalette09() {
    return palette09;
  }

  public static final long getPalette08() {
    return palette08;
  }

  public static final long getPalette23() {
    return palette23;
  }

  public static final long getPalette06() {
    return palette06;
  }

  public static final long getPalette04() {
    return palette04;
  }

  public static final long getPalette13() {
    return palette13;
  }

  /**
   * Equals getPalette16 for the same reason.
   */
  public static final long getPalette26() {
    return palette26;
  }

  public static final long getPalette36() {
    return palette36;
  }

  public static final long getPalette35() {
    return palette35;
  }

  public static final long getPalette34() {
    return palette34;
  }

  public static final long getPalette02() {
    return palette02;
  }
}
