// Stand-in for the codec library's type-constructor marker (K1).
package com.mojang.datafixers.kinds;

public interface K1 {
}
