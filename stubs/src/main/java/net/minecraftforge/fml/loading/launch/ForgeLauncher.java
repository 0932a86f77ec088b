// Stand-in for Forge's launcher: reads the mods' META-INF/mods.toml, boots Mixin with their mixin configs, applies Architectury's @ExpectPlatform step for Forge, loads the @Mod classes and subscribers, then runs the game.
package net.minecraftforge.fml.loading.launch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.launch.Boot;
import net.fabricmc.loader.launch.FabricLauncher;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public final class ForgeLauncher {
	private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
	private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
	private static final String EXPECT = "Ldev/architectury/injectables/annotations/ExpectPlatform;";
	private static final String TRANSFORMED = "Ldev/architectury/injectables/annotations/ExpectPlatform$Transformed;";
	private static ClassLoader game;

	public static void main(String[] args) throws Throwable {
		start();
		Boot.runMain(args.length > 0 ? args[0] : FabricLauncher.GAME_MAIN, args.length > 0 ? Arrays.copyOfRange(args, 1, args.length) : args);
	}

	public static synchronized ClassLoader start() throws Exception {
		if (game != null) return game;
		System.setProperty("scr.loader", "forge");
		List<String> configs = new ArrayList<>();
		Map<String, List<String>> depends = new LinkedHashMap<>();
		Map<String, String> modClasses = new HashMap<>();
		List<String> subscribers = new ArrayList<>();
		for (URL url : Collections.list(ForgeLauncher.class.getClassLoader().getResources("META-INF/mods.toml"))) {
			Map<String, List<Map<String, String>>> toml = toml(url);
			for (Map<String, String> mixin : toml.getOrDefault("mixins", List.of())) configs.add(mixin.get("config"));
			for (Map<String, String> mod : toml.getOrDefault("mods", List.of())) {
				String id = mod.get("modId");
				depends.put(id, toml.getOrDefault("dependencies." + id, List.of()).stream().map(d -> d.get("modId")).toList());
			}
			scan(url, modClasses, subscribers);
		}
		List<String> order = new ArrayList<>();
		while (order.size() < depends.size()) {
			int before = order.size();
			depends.forEach((id, deps) -> {
				// Here a dependency that no mods.toml declares counts as met, and the mandatory
				// and ordering fields are ignored. Forge fails on a missing mandatory dependency
				// and honours the ordering.
				if (!order.contains(id) && deps.stream().allMatch(d -> order.contains(d) || !depends.containsKey(d))) order.add(id);
			});
			if (order.size() == before) throw new IllegalStateException("Mods depend on each other in a loop: " + depends);
		}
		List<String> mods = new ArrayList<>();
		for (String id : order) {
			if (modClasses.containsKey(id)) mods.add(modClasses.get(id));
			else System.out.println("[launcher] mod " + id + " has no @Mod class in the build");
		}
		game = Boot.start(configs, ForgeLauncher::expectPlatform);
		Thread.currentThread().setContextClassLoader(game);
		try {
			Class.forName("net.minecraftforge.fml.ModLoader", true, game).getMethod("load", List.class, List.class).invoke(null, mods, subscribers);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause() instanceof Exception ex ? ex : e;
		}
		return game;
	}

	/**
	 * Forge reads mods.toml with a full TOML parser. This reader keeps only [[array table]]
	 * headers and one-line key = value pairs, dropping one pair of quotes. Plain [table] headers,
	 * inline tables and multi-line values are not understood, and their keys go into the last
	 * array table.
	 */
	private static Map<String, List<Map<String, String>>> toml(URL url) throws IOException {
		Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
		Map<String, String> current = new LinkedHashMap<>();
		tables.computeIfAbsent("", k -> new ArrayList<>()).add(current);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null; ) {
				line = line.strip();
				if (line.startsWith("[[") && line.endsWith("]]")) {
					current = new LinkedHashMap<>();
					tables.computeIfAbsent(line.substring(2, line.length() - 2).strip(), k -> new ArrayList<>()).add(current);
				} else if (!line.isEmpty() && !line.startsWith("#") && line.contains("=")) {
					String value = line.substring(line.indexOf('=') + 1).strip();
					current.put(line.substring(0, line.indexOf('=')).strip(), value.startsWith("\"") ? value.substring(1, value.lastIndexOf('"')) : value);
				}
			}
		}
		return tables;
	}

	private static void scan(URL toml, Map<String, String> modClasses, List<String> subscribers) throws Exception {
		Path root;
		if ("jar".equals(toml.getProtocol())) {
			String jar = toml.getPath().substring(0, toml.getPath().indexOf("!/"));
			root = FileSystems.newFileSystem(Path.of(new URL(jar).toURI())).getPath("/");
		} else {
			root = Path.of(toml.toURI()).getParent().getParent();
		}
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
					private String name;

					@Override
					public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) { this.name = name.replace('/', '.'); }

					@Override
					public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
						if (SUBSCRIBER.equals(descriptor)) subscribers.add(name);
						if (!MOD.equals(descriptor)) return null;
						return new AnnotationVisitor(Opcodes.ASM9) {
							@Override
							public void visit(String key, Object value) { if ("value".equals(key)) modClasses.put((String) value, name); }
						};
					}
				}, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
			}
		}
	}

	static byte[] expectPlatform(String className, byte[] bytes) {
		if (!new String(bytes, StandardCharsets.ISO_8859_1).contains(EXPECT.substring(1, EXPECT.length() - 1))) return bytes;
		ClassNode node = new ClassNode();
		new ClassReader(bytes).accept(node, 0);
		String pkg = node.name.substring(0, node.name.lastIndexOf('/'));
		String impl = node.name.substring(pkg.length() + 1) + "Impl";
		boolean changed = false;
		for (MethodNode method : node.methods) {
			if ((method.access & Opcodes.ACC_STATIC) == 0 || !marked(method, EXPECT)) continue;
			if (marked(method, TRANSFORMED)) continue;
			method.instructions.clear();
			method.tryCatchBlocks.clear();
			method.localVariables = null;
			int slot = 0;
			for (Type arg : Type.getArgumentTypes(method.desc)) {
				method.instructions.add(new VarInsnNode(arg.getOpcode(Opcodes.ILOAD), slot));
				slot += arg.getSize();
			}
			method.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, pkg + "/forge/" + impl, method.name, method.desc, false));
			method.instructions.add(new InsnNode(Type.getReturnType(method.desc).getOpcode(Opcodes.IRETURN)));
			changed = true;
		}
		if (!changed) return bytes;
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		node.accept(writer);
		return writer.toByteArray();
	}

	private static boolean marked(MethodNode method, String descriptor) {
		return Stream.of(method.visibleAnnotations, method.invisibleAnnotations).filter(l -> l != null).flatMap(List<AnnotationNode>::stream).anyMatch(a -> a.desc.equals(descriptor));
	}
}
