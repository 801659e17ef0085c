package com.huawei.agconnect.crash.symbol.lib

import app.bridge.NativeUtils
import com.huawei.agconnect.crash.symbol.lib.toolchain.Addr2LineResolver
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import server.SymbolUploadStandIn

/** T1: the symbol command on a folder with a .so built with debug info, then uploading its table. */
class SymbolCommandTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val server = SymbolUploadStandIn()

    @After
    fun stopServer() = server.stop()

    /** Builds libdemo.so with debug info and [linkFlags] into a new folder "libs", and lays out the NDK stand-in. */
    private fun buildDemo(vararg linkFlags: String): Pair<File, File> {
        val libs = tmp.newFolder("libs")
        val source = tmp.newFile("demo.c").apply { writeText("int demo_add(int a, int b) { return a + b; }\nint demo_twice(int x) { return demo_add(x, x); }\n") }
        assertEquals(0, ProcessBuilder("gcc", "-g", "-shared", "-fPIC", *linkFlags, "-o", File(libs, "libdemo.so").path, source.path).inheritIO().start().waitFor())
        // The NDK stand-in: binutils' addr2line under an NDK r21 layout's tool names.
        val ndk = File(tmp.root, "ndk/21.4.7075529")
        val bin = File(ndk, "toolchains/llvm/prebuilt/linux-x86_64/bin").apply { mkdirs() }
        for (arch in listOf("aarch64", "x86_64")) {
            Files.createSymbolicLink(File(bin, "$arch-linux-android-addr2line").toPath(), Paths.get("/usr/bin/addr2line"))
        }
        return libs to ndk
    }

    private fun functionsIn(table: File) =
        table.readText().substringAfter("SymbolTable:").lines().filter { it.isNotBlank() }.map { it.split('\t')[1] }.toSet()

    @Test
    fun writesAndUploadsTheSymbolTableOfALibrary() {
        val (libs, ndk) = buildDemo()
        val services = tmp.newFile("services.json").apply {
            writeText("""{"app_id":"10001","client_id":"20002","client_secret":"s3","hosts":["${server.start(0)}"]}""")
        }
        val out = tmp.newFolder("out")

        // The upload flag is the string store's entry that SymbolCLIArgs compares with.
        val upload = NativeUtils.getString(200)
        assertEquals(0, Main.run(arrayOf("-i", libs.path, "-o", out.path, "-ndk", ndk.path, upload, "-j", services.path, "-v", "1.0")))

        val table = out.listFiles()!!.single()
        assertTrue(table.name.startsWith("symbol_table_libdemo.so_"))
        assertEquals(setOf("demo_add", "demo_twice"), functionsIn(table))
        assertTrue(server.uploads.single().contains("demo_twice"))

        // A folder that isn't there gets the command's own message.
        val stdout = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true))
        try {
            Main.run(arrayOf("-i", File(tmp.root, "missing").path, "-ndk", ndk.path))
        } finally {
            System.setOut(stdout)
        }
        assertTrue(printed.toString().contains("No valid file, please input right file path."))
    }

    /** A library stripped of its static symbol table (.symtab, .strtab) but keeping its debug info still gets its table. */
    @Test
    fun libraryWithoutAStaticSymbolTable() {
        val (libs, ndk) = buildDemo()
        val lib = File(libs, "libdemo.so")
        assertEquals(0, ProcessBuilder("strip", "--strip-all", "--keep-section=.debug_*", lib.path).inheritIO().start().waitFor())
        val out = tmp.newFolder("out")
        assertEquals(0, Main.run(arrayOf("-i", libs.path, "-o", out.path, "-ndk", ndk.path)))
        assertEquals(setOf("demo_add", "demo_twice"), functionsIn(out.listFiles()!!.single()))
    }

    /** A library linked without a build-id note gets its table too. */
    @Test
    fun libraryWithoutABuildId() {
        val (libs, ndk) = buildDemo("-Wl,--build-id=none")
        val out = tmp.newFolder("out")
        assertEquals(0, Main.run(arrayOf("-i", libs.path, "-o", out.path, "-ndk", ndk.path)))
        assertEquals(setOf("demo_add", "demo_twice"), functionsIn(out.listFiles()!!.single()))
    }

    /** An NDK r17 keeps addr2line per ABI under toolchains/<abi>/prebuilt/<host>/bin, and this host's folder is searched. */
    @Test
    fun ndk17ToolchainOnThisHost() {
        val lib = File(buildDemo().first, "libdemo.so")
        val ndk = File(tmp.root, "ndk/17.2.4988734")
        val bin = File(ndk, "toolchains/x86_64-4.9/prebuilt/linux-x86_64/bin").apply { mkdirs() }
        Files.createSymbolicLink(File(bin, "x86_64-linux-android-addr2line").toPath(), Paths.get("/usr/bin/addr2line"))
        val resolver = Addr2LineResolver.getInstance()
        assertTrue(resolver.initFromNdkPath(ndk.path))
        val symbols = String(ProcessBuilder("nm", lib.path).start().inputStream.readBytes())
        val address = symbols.lines().first { it.endsWith(" demo_add") }.substringBefore(' ').toLong(16)
        // 62 is x86_64's ELF machine code; the tool is the host's addr2line, so it reads this host's library.
        assertEquals("demo_add", resolver.resolveAddresses(62, lib.path, listOf(address)).single().split('\t')[1])
    }
}
