// Stand-in for de.blinkt.openvpn.core.ConfigParser of the ics-openvpn engine (not served): reads the text of an .ovpn file.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {
    private static final Pattern OPTION = Pattern.compile("[a-z][a-z0-9-]*");
    /**
     * Only double quotes group words, with no backslash escapes; OpenVPN's config syntax also
     * allows single quotes and escaping with a backslash.
     */
    private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");
    private final Map<String, List<List<String>>> options = new LinkedHashMap<>();

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String reason) {
            super(reason);
        }
    }

    /** One directive a line, "#" and ";" comments, inline files as &lt;name&gt;...&lt;/name&gt; blocks. */
    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader br = new BufferedReader(reader);
        String line;
        while ((line = br.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            if (line.startsWith("<") && line.endsWith(">")) {
                String tag = checkName(line.substring(1, line.length() - 1), line);
                StringBuilder body = new StringBuilder();
                String inner;
                while ((inner = br.readLine()) != null && !inner.trim().equals("</" + tag + ">")) {
                    body.append(inner).append('\n');
                }
                if (inner == null) throw new ConfigParseError("No closing </" + tag + "> tag");
                add(tag, Collections.singletonList(body.toString()));
                continue;
            }
            List<String> words = new ArrayList<>();
            Matcher m = WORD.matcher(line);
            while (m.find()) words.add(m.group(1) != null ? m.group(1) : m.group(2));
            String name = words.get(0).startsWith("--") ? words.get(0).substring(2) : words.get(0);
            add(checkName(name, line), words.subList(1, words.size()));
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        // Only the first remote line is used, dropping any further servers; ics-openvpn turns each
        // remote line into a connection of the profile.
        List<String> remote = first("remote");
        if (remote == null || remote.isEmpty()) throw new ConfigParseError("No remote server in the config");
        List<String> port = first("port");
        List<String> proto = first("proto");
        VpnProfile profile = new VpnProfile(remote.get(0));
        profile.mServerName = remote.get(0);
        profile.mServerPort = remote.size() > 1 ? remote.get(1) : port != null && !port.isEmpty() ? port.get(0) : "1194";
        if (!profile.mServerPort.matches("\\d{1,5}")) throw new ConfigParseError("Bad port: " + profile.mServerPort);
        String protocol = remote.size() > 2 ? remote.get(2) : proto != null && !proto.isEmpty() ? proto.get(0) : "udp";
        if (!protocol.startsWith("udp") && !protocol.startsWith("tcp")) throw new ConfigParseError("Bad protocol: " + protocol);
        profile.mUseUdp = protocol.startsWith("udp");
        profile.mOptions = options;
        return profile;
    }

    private String checkName(String name, String line) throws ConfigParseError {
        if (!OPTION.matcher(name).matches()) throw new ConfigParseError("Not an OpenVPN option: " + line);
        return name;
    }

    private void add(String name, List<String> args) {
        List<List<String>> lines = options.get(name);
        if (lines == null) options.put(name, lines = new ArrayList<>());
        lines.add(new ArrayList<>(args));
    }

    private List<String> first(String name) {
        List<List<String>> lines = options.get(name);
        return lines == null ? null : lines.get(0);
    }
}
