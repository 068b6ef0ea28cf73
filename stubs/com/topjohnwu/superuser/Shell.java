// Stand-in for libsu's Shell (not served by any registry): on this machine, a plain `sh` stands in
// for the phone's root shell (no pm, am or dumpsys); root is granted when that sh runs as uid 0.
package com.topjohnwu.superuser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import shell.IoExecutors;
import shell.main.MainShell;
import shell.main.ShellConfig;

public final class Shell {

    /** Builder flag: the commands' stderr goes into their output. */
    public static final int FLAG_REDIRECT_STDERR = 8;

    private final ShellConfig config;

    public Shell(ShellConfig config) {
        this.config = config;
    }

    public static Job cmd(String... commands) {
        return new Job(MainShell.get().config, commands);
    }

    public static boolean isAppGrantedRoot() {
        List<String> out = cmd("id -u").exec().getOut();
        return !out.isEmpty() && out.get(0).trim().equals("0");
    }

    public static final class Job {

        private final ShellConfig config;

        private final String[] commands;

        private Job(ShellConfig config, String[] commands) {
            this.config = config;
            this.commands = commands;
        }

        /** Runs the commands, one per line, in one sh; a command past the timeout is killed (code -1). */
        public Result exec() {
            ProcessBuilder builder = new ProcessBuilder("sh", "-c", String.join("\n", commands));
            if ((config.flags & FLAG_REDIRECT_STDERR) != 0) {
                builder.redirectErrorStream(true);
            } else {
                builder.redirectError(ProcessBuilder.Redirect.DISCARD);
            }
            try {
                Process process = builder.start();
                process.getOutputStream().close();
                Future<List<String>> lines = IoExecutors.EXECUTOR.submit(() -> {
                    List<String> out = new ArrayList<>();
                    try (BufferedReader reader = new BufferedReader(
                            new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                            out.add(line);
                        }
                    }
                    return out;
                });
                int code;
                if (config.timeout > 0 && !process.waitFor(config.timeout, TimeUnit.SECONDS)) {
                    process.descendants().forEach(ProcessHandle::destroyForcibly);
                    process.destroyForcibly();
                    code = -1;
                } else {
                    code = process.waitFor();
                }
                return new Result(lines.get(), code);
            } catch (Exception e) {
                throw new RuntimeException("sh failed: " + e, e);
            }
        }
    }

    public static final class Result {

        private final List<String> out;

        private final int code;

        private Result(List<String> out, int code) {
            this.out = out;
            this.code = code;
        }

        public List<String> getOut() {
            return out;
        }

        public int getCode() {
            return code;
        }

        public boolean isSuccess() {
            return code == 0;
        }
    }
}
