/*
 * Scans the routes package of a compiled classes folder for ARouter's generated Root, Providers
 * and Interceptors tables, sorts their class names, then rewrites LogisticsCenter.class in that
 * same folder. An ASM visitor copies the class as it is, except for loadRouterMap, whose body
 * becomes a store of false into registerByPlugin followed by one static register(String) call per
 * table. The routes folder and LogisticsCenter.class must both exist already, or the file calls
 * throw IOException before anything is written.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Build step run on the compiled classes folder (java -cp asm.jar ARouterRegister.java target/classes).
 * ARouter finds its route tables by listing the classes of the app's dex, which a JVM host such as
 * Robolectric has not. This does at build time what ARouter's arouter-register Gradle plugin does:
 * it rewrites LogisticsCenter.loadRouterMap() to register every generated ARouter$$Root$$,
 * ARouter$$Providers$$ and ARouter$$Interceptors$$ class, so ARouter.init needs no dex scan.
 */
public class ARouterRegister {

    private static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws IOException {
        // The first argument is the classes root; run without one, this throws
        // ArrayIndexOutOfBoundsException.
        Path classes = Paths.get(args[0]);
        List<String> tables = new ArrayList<>();
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(classes.resolve("com/alibaba/android/arouter/routes"))) {
            for (Path file : dir) {
                String name = file.getFileName().toString();
                // \w excludes '$', so a nested class such as ARouter$$Root$$app$1.class is
                // skipped, and Group tables never match; ARouter$$Root$$app.class gives
                // com.alibaba.android.arouter.routes.ARouter$$Root$$app.
                if (name.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class")) {
                    // Dropping the last 6 characters removes ".class", which leaves the class's
                    // binary name.
                    tables.add("com.alibaba.android.arouter.routes." + name.substring(0, name.length() - 6));
                }
            }
        }
        // Directory listing order is unspecified, so sorting fixes the order of the register
        // calls, and the same inputs always give the same bytes.
        Collections.sort(tables);
        Path center = classes.resolve(CENTER + ".class");
        ClassReader reader = new ClassReader(Files.readAllBytes(center));
        // Passing the reader lets ASM copy untouched methods directly. COMPUTE_MAXS works out the
        // stack and locals for the new body, which is why visitMaxs gets zeros; the body has no
        // branches, so no frames need computing.
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
                                             String[] exceptions) {
                // The writer's method is created first so the original access, descriptor and
                // exceptions are kept; every other method is returned and copied as it is.
                MethodVisitor method = super.visitMethod(access, name, descriptor, signature, exceptions);
                if (!name.equals("loadRouterMap")) {
                    return method;
                }
                // The new body replaces the old one, so running this again gives the same class.
                method.visitCode();
                method.visitInsn(Opcodes.ICONST_0);
                // The flag is cleared before any register call, so whatever those calls do to it
                // is what is left when loadRouterMap returns.
                method.visitFieldInsn(Opcodes.PUTSTATIC, CENTER, "registerByPlugin", "Z");
                for (String table : tables) {
                    // Each table name is pushed as a string constant and handed to
                    // LogisticsCenter.register(String).
                    method.visitLdcInsn(table);
                    method.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                }
                method.visitInsn(Opcodes.RETURN);
                method.visitMaxs(0, 0);
                method.visitEnd();
                // Returning null gives the reader no visitor for the old instructions, so they are
                // dropped and only the emitted body remains.
                return null;
            }
        }, 0);
        // The class is written back only once it has been fully built, so a failure earlier leaves
        // the original file untouched.
        Files.write(center, writer.toByteArray());
        System.out.println("ARouterRegister: " + tables);
    }
}
