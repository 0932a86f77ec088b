package net.evrarex.scr.item;

import net.evrarex.scr.registry.SCRBlocks;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * Keeps the placed Passione computer's item stack, with its NBT, so the laptop keeps its
 * level, remembered Rome and route when placed and picked up again.
 */
public class PassioneLaptopBlockEntity extends class_2586 {
    private class_1799 stack = class_1799.field_8037;

    public PassioneLaptopBlockEntity(class_2338 pos, class_2680 state) {
        super(SCRBlocks.PASSIONE_COMPUTER_ENTITY.get(), pos, state);
    }

    public class_1799 stack() {
        // An empty or unloaded stack is replaced lazily by the block's own item. The method
        // therefore never returns an empty stack, and saving never writes one.
        if (stack.method_7960()) stack = new class_1799(method_11010().method_26204()); // the placed block itself
        return stack;
    }

    public void setStack(class_1799 stack) {
        // This keeps a copy with count 1, so the stored stack is never the caller's stack.
        this.stack = stack.method_46651(1);
        method_5431();
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        // A missing "Laptop" entry reads as an empty compound, which gives an empty stack that
        // stack() then replaces.
        stack = class_1799.method_7915(tag.method_10562("Laptop"));
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        tag.method_10566("Laptop", stack().method_7953(new class_2487()));
    }
}
