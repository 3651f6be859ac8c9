/*
 * Rewrites compiled classes under a directory so that references to the old support-library
 * packages use androidx packages instead. Each .class file that holds the old prefix goes through
 * ASM's ClassRemapper with a prefix-swapping Remapper and is overwritten in place. Other files are
 * not rewritten.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Maps the old support-library names that unpacked library classes still use to their androidx
 * names, as Android's build does with jetifier (jiaozivideoplayer 6.2.12 names appcompat v7).
 * Usage: java -cp asm.jar:asm-commons.jar:asm-tree.jar scripts/Jetify.java CLASSES_DIR
 */
public class Jetify {
    private static final String[][] PACKAGES = {
            {"android/support/v7/app/", "androidx/appcompat/app/"},
            {"android/support/v7/view/", "androidx/appcompat/view/"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // The first matching prefix wins; e.g. android/support/v7/app/AppCompatActivity
                // becomes androidx/appcompat/app/AppCompatActivity, and any other name is returned
                // unchanged.
                for (String[] p : PACKAGES) {
                    if (name.startsWith(p[0])) {
                        return p[1] + name.substring(p[0].length());
                    }
                }
                return name;
            }
        };
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            // The stream is cast to Iterable so the loop body may throw IOException, which a
            // forEach lambda could not do.
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                byte[] bytes = Files.readAllBytes(file);
                // ISO-8859-1 maps each byte to one char, so this finds the ASCII prefix in the raw
                // class bytes without decoding them.
                if (new String(bytes, StandardCharsets.ISO_8859_1).contains("android/support/v7/")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    Files.write(file, writer.toByteArray());
                }
            }
        }
    }
}
