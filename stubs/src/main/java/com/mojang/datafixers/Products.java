// Stand-in for the codec library's grouped builder products (Products): P1 to P10, applied to a constructor function.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.util.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public interface Products {

	abstract class Product<F extends K1> {
		final List<App<F, ?>> parts;

		Product(List<App<F, ?>> parts) { this.parts = parts; }
	}

	final class P1<F extends K1, T1> extends Product<F> {
		public P1(App<F, T1> t1) { super(List.of(t1)); }

		/**
		 * This is the only join the stub offers. The library's P1 also joins single parts and
		 * other product sizes.
		 */
		public <U1, U2, U3> P4<F, T1, U1, U2, U3> and(P3<F, U1, U2, U3> p) {
			List<App<F, ?>> all = new ArrayList<>(parts);
			all.addAll(p.parts);
			return new P4<>(all);
		}
	}

	final class P2<F extends K1, T1, T2> extends Product<F> {
		public P2(App<F, T1> t1, App<F, T2> t2) { super(List.of(t1, t2)); }

		@SuppressWarnings("unchecked")
		public <R> App<F, R> apply(Applicative<F, ?> instance, BiFunction<T1, T2, R> function) {
			// The stub applies through combine, passing all parts and reading the results from an
			// Object array by index. The library's Applicative has no combine and applies products
			// through its ap methods instead.
			return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1]));
		}
	}

	final class P3<F extends K1, T1, T2, T3> extends Product<F> {
		public P3(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) { super(List.of(t1, t2, t3)); }

		@SuppressWarnings("unchecked")
		public <R> App<F, R> apply(Applicative<F, ?> instance, Function3<T1, T2, T3, R> function) {
			return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2]));
		}
	}

	final class P4<F extends K1, T1, T2, T3, T4> extends Product<F> {
		public P4(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) { super(List.of(t1, t2, t3, t4)); }

		P4(List<App<F, ?>> parts) { super(parts); }

		@SuppressWarnings("unchecked")
		public <R> App<F, R> apply(Applicative<F, ?> instance, Function4<T1, T2, T3, T4, R> function) {
			return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]));
		}
	}

	final class P5<F extends K1, T1, T2, T3, T4, T5> extends Product<F> {
		public P5(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5) { super(List.of(t1, t2, t3, t4, t5)); }

		@SuppressWarnings("unchecked")
		public <R> App<F, R> apply(Applicative<F, ?> instance, Function5<T1, T2, T3, T4, T5, R> function) {
			return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4]));
		}
	}

	final class P6<F extends K1, T1, T2, T3, T4, T5, T6> extends Product<F> {
		public P6(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6) { super(List.of(t1, t2, t3, t4, t5, t6)); }

		@SuppressWarnings("unchecked")
		public <R> App<F, R> apply(Applicative<F, ?> instance, Function6<T1, T2, T3, T4, T5, T6, R> function) {
			return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5]));
		}
	}

	final class P7<F extends K1, T1, T2, T3, T4, T5, T6, T7> extends Product<F> {
		public P7(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7) { super(List.of(t1, t2, t3, t4, t5, t6, t7)); }

		@SuppressWarnings("unchecked")
		public <R> App<F, R> apply(Applicative<F, ?> instance, Function7<T1, T2, T3, T4, T5, T6, T7, R> function) {
			return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6]));
		}
	}

	final class P8<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8> extends Product<F> {
		public P8(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8) { super(List.of(t1, t2, t3, t4, t5, t6, t7, t8)); }

		@SuppressWarnings("unchecked")
		public <R> App<F, R> apply(Applicative<F, ?> instance, Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> function) {
			return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7]));
		}
	}

	final class P9<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9> extends Product<F> {
		public P9(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8, App<F, T9> t9) { super(List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9)); }

		@SuppressWarnings("unchecked")
		public <R> App<F, R> apply(Applicative<F, ?> instance, Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> function) {
			return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8]));
		}
	}

	final class P10<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> extends Product<F> {
		public P10(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8, App<F, T9> t9, App<F, T10> t10) { super(List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10)); }

		@SuppressWarnings("unchecked")
		public <R> App<F, R> apply(Applicative<F, ?> instance, Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> function) {
			return instance.combine(parts, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9]));
		}
	}
}
