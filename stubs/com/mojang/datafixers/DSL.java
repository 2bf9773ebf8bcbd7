// Stand-in for DataFixerUpper's DSL.
package com.mojang.datafixers;

import com.mojang.datafixers.types.Type;

public interface DSL {
	static Type<?> emptyPartType() { return new Type<>(); }
}
