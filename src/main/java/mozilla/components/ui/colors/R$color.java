/*
 * Maps palette color names to int identifiers that Android color resource lookups take, and holds
 * nothing else. The 281 fields run from novaBlack at 0x7f060409 to photonYellow90 at 0x7f060521,
 * each one above the field before it. Callers read a field and pass its value to a lookup such as
 * Resources.getColor, which turns it into a color. The fields are static and hold no per-instance
 * state. The class has no methods, so no call order applies.
 */
package mozilla.components.ui.colors;

/**
 * Declared abstract and given no methods, so it is never instantiated and serves only as a holder
 * of static fields. Because none of the fields is final, they are not compile-time constants:
 * javac does not copy their values into callers, and each use reads the field when it runs.
 * Because they are also public, any code can reassign them, and a later read then returns the new
 * value.
 */
public abstract class R$color {
    /**
     * Values are assigned in steps of one in declaration order, so a field's value is 0x7f060409
     * plus its offset from this line. For example, novaWhite is 110 fields below, and 0x7f060409 +
     * 110 (0x6e) gives its 0x7f060477. Adding or removing a field shifts every value after it.
     * Keep the two in step, or a name will resolve to another entry.
     */
    public static int novaBlack = 0x7f060409;
    public static int novaBlue0 = 0x7f06040a;
    public static int novaBlue10 = 0x7f06040b;
    public static int novaBlue20 = 0x7f06040c;
    public static int novaBlue30 = 0x7f06040d;
    public static int novaBlue40 = 0x7f06040e;
    public static int novaBlue50 = 0x7f06040f;
    public static int novaBlue60 = 0x7f060410;
    public static int novaBlue70 = 0x7f060411;
    public static int novaBlue80 = 0x7f060412;
    public static int novaBlue90 = 0x7f060413;
    /**
     * Each nova hue has ten steps, 0 to 90 in tens, and so takes ten consecutive identifiers. Here
     * novaCyan0 at 0x7f060414 through novaCyan90 at 0x7f06041d, one block per hue.
     */
    public static int novaCyan0 = 0x7f060414;
    public static int novaCyan10 = 0x7f060415;
    public static int novaCyan20 = 0x7f060416;
    public static int novaCyan30 = 0x7f060417;
    public static int novaCyan40 = 0x7f060418;
    public static int novaCyan50 = 0x7f060419;
    public static int novaCyan60 = 0x7f06041a;
    public static int novaCyan70 = 0x7f06041b;
    public static int novaCyan80 = 0x7f06041c;
    public static int novaCyan90 = 0x7f06041d;
    /**
     * The nova gray ramp adds odd multiples of five and has nineteen steps instead of ten. So its
     * block runs from 0x7f06041e to 0x7f060430, not the ten-entry span of the other nova hues.
     */
    public static int novaGray0 = 0x7f06041e;
    public static int novaGray10 = 0x7f06041f;
    public static int novaGray15 = 0x7f060420;
    public static int novaGray20 = 0x7f060421;
    public static int novaGray25 = 0x7f060422;
    public static int novaGray30 = 0x7f060423;
    public static int novaGray35 = 0x7f060424;
    public static int novaGray40 = 0x7f060425;
    public static int novaGray45 = 0x7f060426;
    /**
     * The steps are not zero-padded, so the list, ordered by the characters of each name, puts
     * novaGray5 between novaGray45 and novaGray50 rather than after novaGray0. Its value
     * 0x7f060427 follows that textual position, not the numeric step.
     */
    public static int novaGray5 = 0x7f060427;
    public static int novaGray50 = 0x7f060428;
    public static int novaGray55 = 0x7f060429;
    public static int novaGray60 = 0x7f06042a;
    public static int novaGray65 = 0x7f06042b;
    public static int novaGray70 = 0x7f06042c;
    public static int novaGray75 = 0x7f06042d;
    public static int novaGray80 = 0x7f06042e;
    public static int novaGray85 = 0x7f06042f;
    public static int novaGray90 = 0x7f060430;
    /**
     * The two bands just above, 0x7f06041e to 0x7f060430 for gray and 0x7f060431 onward for green,
     * meet with no gap between hues. The identifier alone does not show which hue a value belongs
     * to without the table.
     */
    public static int novaGreen0 = 0x7f060431;
    public static int novaGreen10 = 0x7f060432;
    public static int novaGreen20 = 0x7f060433;
    public static int novaGreen30 = 0x7f060434;
    public static int novaGreen40 = 0x7f060435;
    public static int novaGreen50 = 0x7f060436;
    public static int novaGreen60 = 0x7f060437;
    public static int novaGreen70 = 0x7f060438;
    public static int novaGreen80 = 0x7f060439;
    public static int novaGreen90 = 0x7f06043a;
    public static int novaOrange0 = 0x7f06043b;
    public static int novaOrange10 = 0x7f06043c;
    public static int novaOrange20 = 0x7f06043d;
    public static int novaOrange30 = 0x7f06043e;
    public static int novaOrange40 = 0x7f06043f;
    public static int novaOrange50 = 0x7f060440;
    public static int novaOrange60 = 0x7f060441;
    public static int novaOrange70 = 0x7f060442;
    public static int novaOrange80 = 0x7f060443;
    public static int novaOrange90 = 0x7f060444;
    public static int novaPink0 = 0x7f060445;
    public static int novaPink10 = 0x7f060446;
    public static int novaPink20 = 0x7f060447;
    public static int novaPink30 = 0x7f060448;
    public static int novaPink40 = 0x7f060449;
    public static int novaPink50 = 0x7f06044a;
    public static int novaPink60 = 0x7f06044b;
    public static int novaPink70 = 0x7f06044c;
    public static int novaPink80 = 0x7f06044d;
    public static int novaPink90 = 0x7f06044e;
    public static int novaPurple0 = 0x7f06044f;
    public static int novaPurple10 = 0x7f060450;
    public static int novaPurple20 = 0x7f060451;
    public static int novaPurple30 = 0x7f060452;
    public static int novaPurple40 = 0x7f060453;
    public static int novaPurple50 = 0x7f060454;
    public static int novaPurple60 = 0x7f060455;
    public static int novaPurple70 = 0x7f060456;
    public static int novaPurple80 = 0x7f060457;
    public static int novaPurple90 = 0x7f060458;
    public static int novaRed0 = 0x7f060459;
    public static int novaRed10 = 0x7f06045a;
    public static int novaRed20 = 0x7f06045b;
    public static int novaRed30 = 0x7f06045c;
    public static int novaRed40 = 0x7f06045d;
    public static int novaRed50 = 0x7f06045e;
    public static int novaRed60 = 0x7f06045f;
    public static int novaRed70 = 0x7f060460;
    public static int novaRed80 = 0x7f060461;
    public static int novaRed90 = 0x7f060462;
    public static int novaViolet0 = 0x7f060463;
    public static int novaViolet10 = 0x7f060464;
    public static int novaViolet20 = 0x7f060465;
    public static int novaViolet30 = 0x7f060466;
    public static int novaViolet40 = 0x7f060467;
    public static int novaViolet50 = 0x7f060468;
    public static int novaViolet60 = 0x7f060469;
    public static int novaViolet70 = 0x7f06046a;
    public static int novaViolet80 = 0x7f06046b;
    public static int novaViolet90 = 0x7f06046c;
    /**
     * novaVioletDesaturated sorts after novaViolet90 because the character '9' orders before 'D'.
     * So this ten-step block continues the run at 0x7f06046d, straight after novaViolet90's
     * 0x7f06046c.
     */
    public static int novaVioletDesaturated0 = 0x7f06046d;
    public static int novaVioletDesaturated10 = 0x7f06046e;
    public static int novaVioletDesaturated20 = 0x7f06046f;
    public static int novaVioletDesaturated30 = 0x7f060470;
    public static int novaVioletDesaturated40 = 0x7f060471;
    public static int novaVioletDesaturated50 = 0x7f060472;
    public static int novaVioletDesaturated60 = 0x7f060473;
    public static int novaVioletDesaturated70 = 0x7f060474;
    public static int novaVioletDesaturated80 = 0x7f060475;
    public static int novaVioletDesaturated90 = 0x7f060476;
    /**
     * novaWhite, like novaBlack at the top, is a single entry with no numeric steps. It sits where
     * its name falls in order, between the desaturated violet block and the yellow ramp.
     */
    public static int novaWhite = 0x7f060477;
    public static int novaYellow0 = 0x7f060478;
    public static int novaYellow10 = 0x7f060479;
    public static int novaYellow20 = 0x7f06047a;
    public static int novaYellow30 = 0x7f06047b;
    public static int novaYellow40 = 0x7f06047c;
    public static int novaYellow50 = 0x7f06047d;
    public static int novaYellow60 = 0x7f06047e;
    public static int novaYellow70 = 0x7f06047f;
    public static int novaYellow80 = 0x7f060480;
    public static int novaYellow90 = 0x7f060481;
    /**
     * The photon group starts right after novaYellow90 (0x7f060481) because "nova" orders before
     * "photon". So photonBlack takes 0x7f060482, and both groups share one unbroken run of values.
     */
    public static int photonBlack = 0x7f060482;
    /**
     * Photon steps are zero-padded ("05"), so within each photon ramp the textual order matches
     * the numeric one, unlike novaGray5 above.
     */
    public static int photonBlue05 = 0x7f060483;
    public static int photonBlue10 = 0x7f060484;
    public static int photonBlue20 = 0x7f060485;
    public static int photonBlue30 = 0x7f060486;
    public static int photonBlue40 = 0x7f060487;
    public static int photonBlue50 = 0x7f060488;
    /**
     * Fields with a suffix after the step, such as A44 and A80, come directly after their base
     * entry photonBlue50. They take the next identifiers, so photonBlue60 moves down to
     * 0x7f06048b.
     */
    public static int photonBlue50A44 = 0x7f060489;
    public static int photonBlue50A80 = 0x7f06048a;
    public static int photonBlue60 = 0x7f06048b;
    public static int photonBlue70 = 0x7f06048c;
    public static int photonBlue80 = 0x7f06048d;
    public static int photonBlue90 = 0x7f06048e;
    /**
     * photonDarkGrey orders before photonGreen and photonGrey because of its leading "Da".
     * photonGreen comes before photonGrey because 'e' orders before 'y'. These three families
     * therefore appear apart, not together.
     */
    public static int photonDarkGrey05 = 0x7f06048f;
    public static int photonDarkGrey05A45 = 0x7f060490;
    public static int photonDarkGrey10 = 0x7f060491;
    public static int photonDarkGrey20 = 0x7f060492;
    public static int photonDarkGrey30 = 0x7f060493;
    /**
     * Two suffixed entries, A95 and A96, follow photonDarkGrey30, so photonDarkGrey40 lands at
     * 0x7f060496, three past photonDarkGrey30's 0x7f060493.
     */
    public static int photonDarkGrey30A95 = 0x7f060494;
    public static int photonDarkGrey30A96 = 0x7f060495;
    public static int photonDarkGrey40 = 0x7f060496;
    public static int photonDarkGrey50 = 0x7f060497;
    public static int photonDarkGrey60 = 0x7f060498;
    public static int photonDarkGrey70 = 0x7f060499;
    public static int photonDarkGrey80 = 0x7f06049a;
    public static int photonDarkGrey90 = 0x7f06049b;
    /**
     * photonDarkGrey90 carries five suffixed variants, the most of any base entry. This pushes
     * photonGreen05 to 0x7f0604a1, six places after photonDarkGrey90's 0x7f06049b.
     */
    public static int photonDarkGrey90A40 = 0x7f06049c;
    public static int photonDarkGrey90A50 = 0x7f06049d;
    public static int photonDarkGrey90A60 = 0x7f06049e;
    public static int photonDarkGrey90A95 = 0x7f06049f;
    public static int photonDarkGrey90A96 = 0x7f0604a0;
    public static int photonGreen05 = 0x7f0604a1;
    public static int photonGreen10 = 0x7f0604a2;
    public static int photonGreen20 = 0x7f0604a3;
    public static int photonGreen30 = 0x7f0604a4;
    public static int photonGreen40 = 0x7f0604a5;
    public static int photonGreen50 = 0x7f0604a6;
    public static int photonGreen60 = 0x7f0604a7;
    public static int photonGreen70 = 0x7f0604a8;
    public static int photonGreen80 = 0x7f0604a9;
    public static int photonGreen90 = 0x7f0604aa;
    /**
     * photonGrey starts at 10 and has no 05 step, so its block is nine entries, 0x7f0604ab to
     * 0x7f0604b3.
     */
    public static int photonGrey10 = 0x7f0604ab;
    public static int photonGrey20 = 0x7f0604ac;
    public static int photonGrey30 = 0x7f0604ad;
    public static int photonGrey40 = 0x7f0604ae;
    public static int photonGrey50 = 0x7f0604af;
    public static int photonGrey60 = 0x7f0604b0;
    public static int photonGrey70 = 0x7f0604b1;
    public static int photonGrey80 = 0x7f0604b2;
    public static int photonGrey90 = 0x7f0604b3;
    public static int photonInk05 = 0x7f0604b4;
    public static int photonInk10 = 0x7f0604b5;
    public static int photonInk20 = 0x7f0604b6;
    /**
     * Three suffixed variants of photonInk20 sit between it and photonInk30. photonInk30 therefore
     * takes 0x7f0604ba, four past photonInk20's 0x7f0604b6.
     */
    public static int photonInk20A20 = 0x7f0604b7;
    public static int photonInk20A48 = 0x7f0604b8;
    public static int photonInk20A50 = 0x7f0604b9;
    public static int photonInk30 = 0x7f0604ba;
    public static int photonInk40 = 0x7f0604bb;
    public static int photonInk50 = 0x7f0604bc;
    public static int photonInk60 = 0x7f0604bd;
    public static int photonInk70 = 0x7f0604be;
    public static int photonInk80 = 0x7f0604bf;
    public static int photonInk80A96 = 0x7f0604c0;
    public static int photonInk90 = 0x7f0604c1;
    public static int photonLightGrey05 = 0x7f0604c2;
    public static int photonLightGrey05A40 = 0x7f0604c3;
    public static int photonLightGrey05A60 = 0x7f0604c4;
    public static int photonLightGrey10 = 0x7f0604c5;
    public static int photonLightGrey20 = 0x7f0604c6;
    public static int photonLightGrey30 = 0x7f0604c7;
    public static int photonLightGrey40 = 0x7f0604c8;
    public static int photonLightGrey50 = 0x7f0604c9;
    public static int photonLightGrey60 = 0x7f0604ca;
    public static int photonLightGrey70 = 0x7f0604cb;
    public static int photonLightGrey80 = 0x7f0604cc;
    public static int photonLightGrey90 = 0x7f0604cd;
    /**
     * photonMagenta, like photonTeal further down, only runs 50 to 90. Its five entries span
     * 0x7f0604ce to 0x7f0604d2.
     */
    public static int photonMagenta50 = 0x7f0604ce;
    public static int photonMagenta60 = 0x7f0604cf;
    public static int photonMagenta70 = 0x7f0604d0;
    public static int photonMagenta80 = 0x7f0604d1;
    public static int photonMagenta90 = 0x7f0604d2;
    public static int photonOrange05 = 0x7f0604d3;
    public static int photonOrange10 = 0x7f0604d4;
    public static int photonOrange20 = 0x7f0604d5;
    public static int photonOrange30 = 0x7f0604d6;
    public static int photonOrange40 = 0x7f0604d7;
    public static int photonOrange50 = 0x7f0604d8;
    public static int photonOrange60 = 0x7f0604d9;
    public static int photonOrange70 = 0x7f0604da;
    public static int photonOrange80 = 0x7f0604db;
    public static int photonOrange90 = 0x7f0604dc;
    public static int photonPink05 = 0x7f0604dd;
    public static int photonPink10 = 0x7f0604de;
    public static int photonPink20 = 0x7f0604df;
    public static int photonPink30 = 0x7f0604e0;
    public static int photonPink40 = 0x7f0604e1;
    public static int photonPink50 = 0x7f0604e2;
    public static int photonPink60 = 0x7f0604e3;
    public static int photonPink70 = 0x7f0604e4;
    public static int photonPink70A69 = 0x7f0604e5;
    public static int photonPink80 = 0x7f0604e6;
    public static int photonPink90 = 0x7f0604e7;
    public static int photonPurple05 = 0x7f0604e8;
    public static int photonPurple10 = 0x7f0604e9;
    public static int photonPurple20 = 0x7f0604ea;
    public static int photonPurple30 = 0x7f0604eb;
    public static int photonPurple40 = 0x7f0604ec;
    public static int photonPurple50 = 0x7f0604ed;
    public static int photonPurple60 = 0x7f0604ee;
    public static int photonPurple70 = 0x7f0604ef;
    public static int photonPurple80 = 0x7f0604f0;
    public static int photonPurple90 = 0x7f0604f1;
    public static int photonRed05 = 0x7f0604f2;
    public static int photonRed10 = 0x7f0604f3;
    public static int photonRed20 = 0x7f0604f4;
    public static int photonRed30 = 0x7f0604f5;
    public static int photonRed40 = 0x7f0604f6;
    public static int photonRed50 = 0x7f0604f7;
    public static int photonRed60 = 0x7f0604f8;
    public static int photonRed70 = 0x7f0604f9;
    public static int photonRed80 = 0x7f0604fa;
    public static int photonRed90 = 0x7f0604fb;
    public static int photonTeal50 = 0x7f0604fc;
    public static int photonTeal60 = 0x7f0604fd;
    public static int photonTeal70 = 0x7f0604fe;
    public static int photonTeal80 = 0x7f0604ff;
    public static int photonTeal90 = 0x7f060500;
    /**
     * photonViolet holds the most suffixed variants of any photon hue: nine, spread over six base
     * steps. Its block covers 0x7f060501 to 0x7f060513, nineteen identifiers for ten base steps.
     */
    public static int photonViolet05 = 0x7f060501;
    public static int photonViolet10 = 0x7f060502;
    public static int photonViolet20 = 0x7f060503;
    public static int photonViolet20A60 = 0x7f060504;
    public static int photonViolet30 = 0x7f060505;
    public static int photonViolet40 = 0x7f060506;
    public static int photonViolet40A12 = 0x7f060507;
    public static int photonViolet40A30 = 0x7f060508;
    public static int photonViolet50 = 0x7f060509;
    public static int photonViolet50A32 = 0x7f06050a;
    public static int photonViolet50A48 = 0x7f06050b;
    public static int photonViolet60 = 0x7f06050c;
    public static int photonViolet60A50 = 0x7f06050d;
    public static int photonViolet70 = 0x7f06050e;
    public static int photonViolet70A12 = 0x7f06050f;
    public static int photonViolet70A80 = 0x7f060510;
    public static int photonViolet80 = 0x7f060511;
    public static int photonViolet90 = 0x7f060512;
    public static int photonViolet90A20 = 0x7f060513;
    /**
     * photonWhite is the photon group's second single entry besides photonBlack. Here it falls
     * between photonViolet90A20 and photonYellow05 in name order.
     */
    public static int photonWhite = 0x7f060514;
    public static int photonYellow05 = 0x7f060515;
    public static int photonYellow10 = 0x7f060516;
    public static int photonYellow20 = 0x7f060517;
    public static int photonYellow30 = 0x7f060518;
    public static int photonYellow40 = 0x7f060519;
    public static int photonYellow40A41 = 0x7f06051a;
    public static int photonYellow50 = 0x7f06051b;
    public static int photonYellow60 = 0x7f06051c;
    public static int photonYellow60A40 = 0x7f06051d;
    public static int photonYellow70 = 0x7f06051e;
    public static int photonYellow70A77 = 0x7f06051f;
    public static int photonYellow80 = 0x7f060520;
    /**
     * Last field and highest value, 0x7f060521. A name that orders after it would take 0x7f060522,
     * while any earlier insertion would also change this value.
     */
    public static int photonYellow90 = 0x7f060521;
}
