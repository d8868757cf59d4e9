/*
 * Holds two kinds of data: int constants with small values from 0 to 34, and int arrays of large
 * values. Nothing here ties a constant to an array or computes anything; callers read the fields
 * directly. Every array is in strictly ascending order, and several arrays share values or repeat
 * one another exactly. The int constants are compile-time constants that javac copies into
 * callers, so changing one needs those callers recompiled. Each array, by contrast, is one shared
 * object whose elements any caller can change.
 */
package resources2;

public final class AttrIds {
    /**
     * attrD through attrO run 0 to 11 in step; the value 12 appears only later, as attrZ0x.
     */
    static final public int attrD = 0;
    static final public int attrE = 1;
    static final public int attrF = 2;
    static final public int attrG = 3;
    static final public int attrH = 4;
    static final public int attrI = 5;
    static final public int attrJ = 6;
    static final public int attrK = 7;
    static final public int attrL = 8;
    static final public int attrM = 9;
    static final public int attrN = 10;
    static final public int attrO = 11;
    /**
     * attrO0 to attrV0 hold 27 to 34, the largest constants here, and are declared before the 13
     * to 26 run below.
     */
    static final public int attrO0 = 27;
    static final public int attrP0 = 28;
    static final public int attrQ0 = 29;
    static final public int attrR0 = 30;
    static final public int attrS0 = 31;
    static final public int attrT0 = 32;
    static final public int attrU0 = 33;
    static final public int attrV0 = 34;
    /**
     * attrA0 through attrN0 fill 13 to 26, so together with the runs above and attrZ0x every value
     * from 0 to 34 is used.
     */
    static final public int attrA0 = 13;
    static final public int attrB0 = 14;
    static final public int attrC0 = 15;
    static final public int attrD0 = 16;
    static final public int attrE0 = 17;
    static final public int attrF0 = 18;
    static final public int attrG0 = 19;
    static final public int attrH0 = 20;
    static final public int attrI0 = 21;
    static final public int attrJ0 = 22;
    static final public int attrK0 = 23;
    static final public int attrL0 = 24;
    static final public int attrM0 = 25;
    static final public int attrN0 = 26;
    /**
     * attrZ0 repeats the value 1 held by attrE and others; equal values are still separate
     * constants, so changing one leaves the rest unchanged.
     */
    static final public int attrZ0 = 1;
    static final public int attrA1 = 7;
    static final public int attrB1 = 8;
    static final public int attrC1 = 9;
    /**
     * attrE1 to attrN1 restart at 0 and climb to 9, so attrL1, attrM1 and attrN1 equal attrA1,
     * attrB1 and attrC1 at 7, 8 and 9.
     */
    static final public int attrE1 = 0;
    static final public int attrF1 = 1;
    static final public int attrG1 = 2;
    static final public int attrH1 = 3;
    static final public int attrI1 = 4;
    static final public int attrJ1 = 5;
    static final public int attrK1 = 6;
    static final public int attrL1 = 7;
    static final public int attrM1 = 8;
    static final public int attrN1 = 9;
    /**
     * attrS to attrX count 0 to 5, and attrY1 and attrZ1 continue with 5 and 6, so attrX and
     * attrY1 both equal 5.
     */
    static final public int attrS = 0;
    static final public int attrT = 1;
    static final public int attrU = 2;
    static final public int attrV = 3;
    static final public int attrW = 4;
    static final public int attrX = 5;
    static final public int attrY1 = 5;
    static final public int attrZ1 = 6;
    /**
     * attrY and attrZ are 0 and 1, while attrY0 repeats 11 from attrO.
     */
    static final public int attrY = 0;
    static final public int attrZ = 1;
    static final public int attrY0 = 11;
    static final public int attrZ0x = 12;
    static final public int attrSmallP0 = 2;
    static final public int attrSmallQ0 = 3;
    static final public int attrSmallR0 = 4;
    /**
     * attrSmallJ1 to attrSmallN1 hold 1 to 5 but are declared in the order 4, 3, 2, 1, 5;
     * declaration order has no effect on the values callers read.
     */
    static final public int attrSmallM1 = 4;
    static final public int attrSmallL1 = 3;
    static final public int attrSmallK1 = 2;
    static final public int attrSmallJ1 = 1;
    static final public int attrSmallN1 = 5;
    /**
     * attrSmallG0 to attrSmallJ0 are 0 to 3, and attrSmallN0 and attrSmallO0 restart at 0 and 1.
     */
    static final public int attrSmallG0 = 0;
    static final public int attrSmallH0 = 1;
    static final public int attrSmallI0 = 2;
    static final public int attrSmallJ0 = 3;
    static final public int attrSmallN0 = 0;
    static final public int attrSmallO0 = 1;
    /**
     * Two runs interleave here: attrS0x to attrX0x take 5 to 10, and attrSmallT1 to attrSmallX1
     * take 0 to 4.
     */
    static final public int attrS0x = 5;
    static final public int attrT0x = 6;
    static final public int attrSmallT1 = 0;
    static final public int attrU0x = 7;
    static final public int attrSmallU1 = 1;
    static final public int attrV0x = 8;
    static final public int attrSmallV1 = 2;
    static final public int attrW0x = 9;
    static final public int attrSmallW1 = 3;
    static final public int attrX0x = 10;
    static final public int attrSmallX1 = 4;
    /**
     * styleableA has 29 values at indexes 0 to 28; 2130968645 sits at index 0 here and also in
     * styleableE.
     */
    static final public int[] styleableA = {2130968645, 2130968652, 2130968653, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968828, 2130968848, 2130968849, 2130968874, 2130968952, 2130968958, 2130968966, 2130968967, 2130968970, 2130968987, 2130969003, 2130969123, 2130969184, 2130969218, 2130969240, 2130969241, 2130969342, 2130969345, 2130969440, 2130969450};
    /**
     * styleableB holds one value, which is also the first element of styleableUpperB and
     * styleableUpperV.
     */
    static final public int[] styleableB = {16842931};
    static final public int attrSmallD1 = 3;
    static final public int[] styleableC = {16843071};
    /**
     * styleableD has length zero, so reading any index throws ArrayIndexOutOfBoundsException and a
     * loop over it runs no iterations.
     */
    static final public int[] styleableD = {};
    /**
     * styleableE shares five of its six values with styleableA; only 2130968759 is missing there.
     */
    static final public int[] styleableE = {2130968645, 2130968652, 2130968759, 2130968952, 2130969345, 2130969450};
    static final public int[] styleableF = {2130968902, 2130968989};
    /**
     * attrSmallC1, attrSmallA1 and attrSmallA0 all equal 2, and attrSmallB0 equals 3.
     */
    static final public int attrSmallC1 = 2;
    static final public int attrSmallB0 = 3;
    static final public int attrSmallA1 = 2;
    static final public int attrSmallA0 = 2;
    static final public int[] styleableG = {16842994, 2130968700, 2130968703, 2130969112, 2130969113, 2130969181, 2130969293, 2130969308};
    /**
     * styleableH and styleableP1 hold the same six values but are separate arrays, so a write to
     * one is not seen through the other.
     */
    static final public int[] styleableH = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 appears in styleableI, in styleableJ, and as the only element of styleableQ1.
     */
    static final public int[] styleableI = {16842960, 16843161};
    static final public int[] styleableJ = {16843161, 16843849, 16843850, 16843851};
    static final public int[] styleableK = {16843033, 2130969322, 2130969438, 2130969439};
    static final public int[] styleableL = {16843074, 2130969434, 2130969435, 2130969436};
    static final public int[] styleableM = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * styleableN has 22 values, among them 2130968930, 2130968940, 2130969391 and 2130969420,
     * which are also the last four of styleableO1x.
     */
    static final public int[] styleableN = {16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968856, 2130968857, 2130968858, 2130968859, 2130968861, 2130968862, 2130968863, 2130968864, 2130968877, 2130968925, 2130968930, 2130968940, 2130969030, 2130969106, 2130969391, 2130969420};
    /**
     * styleableO is the longest array here; inserting a value shifts the index of every later
     * element, which changes what any caller reading by fixed position gets.
     */
    static final public int[] styleableO = {16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968613, 2130968617, 2130968618, 2130968619, 2130968620, 2130968637, 2130968676, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968705, 2130968706, 2130968723, 2130968730, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968778, 2130968779, 2130968786, 2130968807, 2130968838, 2130968843, 2130968844, 2130968853, 2130968855, 2130968866, 2130968867, 2130968870, 2130968871, 2130968873, 2130968966, 2130968985, 2130969108, 2130969109, 2130969110, 2130969111, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969201, 2130969202, 2130969203, 2130969217, 2130969219, 2130969245, 2130969247, 2130969248, 2130969249, 2130969267, 2130969270, 2130969272, 2130969273, 2130969318, 2130969319, 2130969359, 2130969402, 2130969404, 2130969405, 2130969406, 2130969408, 2130969409, 2130969410, 2130969411, 2130969414, 2130969415, 2130969452, 2130969453, 2130969454, 2130969455, 2130969479, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507};
    static final public int[] styleableP = {16843534, 2130969272};
    static final public int[] styleableQ = {2130968626};
    /**
     * All six values of styleableR also appear, in the same relative order, in styleableS1 and
     * styleableD1, which add four more.
     */
    static final public int[] styleableR = {16843247, 16843248, 16843249, 2130968847, 2130969351, 2130969352};
    static final public int[] styleableY = {16843173, 16843551, 16844359, 2130968627, 2130969025};
    static final public int[] styleableZ = {16843015, 2130968698, 2130968708, 2130968709};
    static final public int[] styleableUpperA = {2130969022, 2130969335};
    static final public int[] styleableUpperB = {16842931, 2130969035, 2130969036, 2130969037, 2130969081, 2130969093, 2130969094};
    static final public int[] styleableUpperC = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968839, 2130968840, 2130968841, 2130968845, 2130969187, 2130969220};
    static final public int[] styleableUpperP = {2130968633, 2130968634, 2130968659, 2130968764, 2130968860, 2130968944, 2130969317, 2130969424};
    /**
     * styleableUpperQ is seven consecutive values, so element i equals 2130968931 + i, for example
     * index 6 gives 2130968937.
     */
    static final public int[] styleableUpperQ = {2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937};
    static final public int[] styleableUpperR = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968929, 2130968939, 2130968940, 2130968941, 2130969468};
    static final public int[] styleableUpperS = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * styleableUpperT starts with 16843173, the same first value as styleableY.
     */
    static final public int[] styleableUpperT = {16843173, 16844052};
    static final public int[] styleableUpperU = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968849, 2130968854, 2130969174, 2130969287};
    static final public int[] styleableUpperV = {16842931, 16842996, 16842997, 16843137};
    static final public int[] styleableUpperW = {16843436, 16843437};
    /**
     * styleableUpperX and styleableF0 have identical contents, but each array literal creates its
     * own object, so comparing them with == gives false.
     */
    static final public int[] styleableUpperX = {16842930, 16843256, 2130968893, 2130968894};
    static final public int[] styleableC0 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    static final public int[] styleableD0 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968628, 2130968794, 2130968978, 2130968979, 2130969190, 2130969283, 2130969457};
    static final public int[] styleableE0 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969238, 2130969340};
    static final public int[] styleableF0 = {16842930, 16843256, 2130968893, 2130968894};
    static final public int[] styleableK0 = {16843126, 16843465, 2130969193};
    static final public int[] styleableL0 = {2130969329};
    static final public int[] styleableM0 = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968623, 2130968625, 2130968834, 2130968836, 2130968882, 2130968943, 2130968970, 2130968975, 2130968994, 2130969021, 2130969031, 2130969191, 2130969209, 2130969271, 2130969282, 2130969310, 2130969350, 2130969440, 2130969497};
    /**
     * styleableW0 and styleableX0 likewise repeat the same four values in two distinct arrays.
     */
    static final public int[] styleableW0 = {16842994, 16843049, 16843050, 2130968624};
    static final public int[] styleableX0 = {16842994, 16843049, 16843050, 2130968624};
    static final public int[] styleableY0 = {16843239, 2130968990, 2130969192};
    static final public int[] styleableB1 = {16843039, 16843040, 2130969169, 2130969173};
    /**
     * styleableE1 holds the consecutive run 2130969221 to 2130969234, fourteen values at indexes 4
     * to 17.
     */
    static final public int[] styleableE1 = {2130968719, 2130968842, 2130968868, 2130968872, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969254, 2130969269, 2130969357, 2130969358, 2130969511};
    static final public int[] styleableF1 = {2130969194, 2130969200};
    static final public int[] styleableG1 = {16842948, 16842987, 16842993, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130969032, 2130969253, 2130969316, 2130969323};
    static final public int[] styleableH1 = {16842970, 16843039, 16843296, 16843364, 2130968752, 2130968790, 2130968833, 2130968946, 2130968982, 2130969031, 2130969242, 2130969243, 2130969265, 2130969266, 2130969341, 2130969349, 2130969480};
    static final public int[] styleableI1 = {16842994, 16843062, 2130968616, 2130969179, 2130969268, 2130969291};
    static final public int[] styleableO1 = {16842930, 16843126, 16843131, 16843362, 2130969218};
    static final public int[] styleableP1 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    static final public int[] styleableQ1 = {16843161};
    static final public int[] styleableR1 = {16843044, 16843045, 16843074, 2130969292, 2130969320, 2130969355, 2130969356, 2130969360, 2130969428, 2130969429, 2130969430, 2130969459, 2130969464, 2130969465};
    /**
     * styleableS1 and styleableD1 are identical ten-value arrays that are separate objects.
     */
    static final public int[] styleableS1 = {16843247, 16843248, 16843249, 16843627, 16843628, 2130968847, 2130969351, 2130969352, 2130969361, 2130969362};
    static final public int[] styleableD1 = {16843247, 16843248, 16843249, 16843627, 16843628, 2130968847, 2130969351, 2130969352, 2130969361, 2130969362};
    static final public int[] styleableO1x = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968930, 2130968940, 2130969391, 2130969420};
    /**
     * styleableP1x has 30 values and contains 2130968795 to 2130968800, the same six-value run
     * found at indexes 3 to 8 of styleableA.
     */
    static final public int[] styleableP1x = {16842927, 16843072, 2130968699, 2130968760, 2130968761, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130969123, 2130969124, 2130969166, 2130969175, 2130969182, 2130969183, 2130969218, 2130969342, 2130969343, 2130969344, 2130969440, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449};
    static final public int[] styleableQ1x = {16842752, 16842970, 2130969196, 2130969199, 2130969422};
    static final public int[] styleableR1x = {16842964, 2130968654, 2130968655};
    /**
     * styleableS1x shares 16842960 with styleableI, styleableC0 and styleableD0, and 16842994 with
     * styleableG, styleableM0, styleableW0, styleableX0 and styleableI1.
     */
    static final public int[] styleableS1x = {16842960, 16842994, 16842995};
}
