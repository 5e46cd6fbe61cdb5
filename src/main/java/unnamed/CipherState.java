/*
 * Groups many 32-bit int words as plain mutable fields of a single final, package-private class
 * that has no methods. Code in the same package reads and writes these fields directly. Every
 * field starts at zero on a new instance. Handing one instance to several methods gives them all
 * the same set of words without passing each word as an argument. The fields have no
 * synchronisation, so two threads working on one instance at the same time would overwrite each
 * other's values.
 */
package unnamed;

/**
 * The shared state words of the bitsliced circuits: each bit of a word is one lane.
 */
final class CipherState {
	int A, B, D, E, F, G, H, I, J, K, L, M, N, O, P, Q;
	int R, S, T, U, V, W, Y, Z, a, aA, aB, aC, aD, aE, aF, aH;
	int aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX;
	int aY, aZ, aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak, al, am, an;
	int ao, ap, aq, ar, as, at, au, av, aw, ax, ay, az, b, bA, bB, bC;
	int bD, bE, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR, bS, bT;
	int bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf, bg, bh, bi, bj;
	int bk, bl, bm, bn, bo, bp, bq, br, bs, bu, bv, bw, bx, by, bz, c;
	int cA, cB, cC, cD, cE, cF, cG, ca, cb, cc, cd, ce, cf, cg, ch, ci;
	int cj, ck, cl, cm, cn, co, cp, cq, cr, cs, ct, cu, cv, cw, cx, cy;
	int cz, d, e, g, h, i, j, k, l, m, n, o, p, q, r, s;
	int t, v, w, x, y, z;
	/**
	 * The sliceN words have no initialiser, like the fields above, and read as zero until written;
	 * the numbering skips some values, so each field must be named exactly as declared.
	 */
	int slice0, slice1, slice2, slice3, slice4, slice6, slice7, slice8, slice9, slice10, slice11, slice12, slice13, slice14, slice15, slice16;
	int slice17, slice18, slice19, slice20, slice21, slice22, slice23, slice24, slice25, slice26, slice27, slice28, slice29, slice30, slice31, slice32;
	int slice33, slice34, slice35, slice36, slice37, slice38, slice39, slice40, slice41, slice42, slice43, slice44, slice45, slice46, slice47, slice48;
	int slice49, slice50, slice51, slice52, slice54, slice55, slice56, slice57, slice58, slice59, slice60, slice61, slice62, slice63, slice64, slice65;
	int slice66, slice67, slice68, slice69, slice70, slice71, slice72, slice73, slice74, slice75, slice76, slice77, slice78, slice79, slice80, slice81;
	int slice83, slice84, slice85, slice86, slice87, slice88, slice89, slice90, slice91, slice92, slice93, slice94, slice95, slice96, slice97, slice98;
	int slice99, slice100, slice101, slice102, slice103, slice104, slice105, slice106, slice107, slice108, slice109, slice110, slice111, slice112, slice113, slice114;
	int slice115, slice116, slice118, slice119, slice120, slice121, slice122, slice123, slice124, slice125, slice126, slice127, slice128, slice129, slice130, slice131;
	int slice132, slice133, slice134, slice135, slice136, slice137, slice138, slice139, slice140, slice141, slice142, slice143, slice144, slice145, slice146, slice147;
	int slice148, slice149, slice150, slice151, slice152, slice153, slice154, slice155, slice156, slice157, slice158, slice159, slice161, slice162, slice163, slice164;
	int slice165, slice166, slice168, slice169, slice170, slice171, slice172, slice173, slice175, slice176, slice177, slice179, slice180, slice181, slice182, slice183;
	int slice184, slice185, slice186, slice187, slice188, slice189, slice190, slice191, slice192, slice193, slice194;
}
