// Stand-in for the codec library's applied type (App): a value of kind F applied to A.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
