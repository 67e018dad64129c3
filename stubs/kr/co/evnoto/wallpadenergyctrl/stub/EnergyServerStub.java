package kr.co.evnoto.wallpadenergyctrl.stub;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stands in for the apartment complex's energy-management server (iMAP: XML over TCP), on
 * 127.0.0.1. One request per connection: the client writes an XML document and shuts down its
 * output; the server answers with one XML document and closes. It answers get_ems_metering,
 * get_energy_remote_usage, energy_cost_table and energy_info_set, computed from the meter readings
 * and tariff in stubs/energy_server_data.txt; anything else gets result="error".
 */
public class EnergyServerStub implements Runnable {
	public static final String DATA_FILE = "stubs/energy_server_data.txt";
	static final String[] KINDS = {"elect", "water", "gas", "hotwater", "energy", "carbon"};

	private final Map<String, Double> readings = new HashMap<>();	// "household kind time" -> meter value
	private final TreeSet<String> households = new TreeSet<>();	// "home" and the same-size households
	private final Map<String, String[]> tariffs = new HashMap<>();
	private final Map<String, Double> co2 = new HashMap<>();
	/** What energy_info_set sent, per kind: {target, alarm, read_date}. */
	public final Map<String, String[]> kept = new ConcurrentHashMap<>();
	private final ServerSocket server;

	/** Loads the data and listens on 127.0.0.1:port (0 = a free port). */
	public EnergyServerStub(int port) throws IOException {
		long shift = 0;	// months the data is moved by, so that its "now" month is this month
		for (String line : Files.readAllLines(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
			String[] t = line.trim().split("\\s+");
			if (t[0].equals("now")) {
				shift = ChronoUnit.MONTHS.between(YearMonth.parse(t[1]), YearMonth.now());
			} else if (t[0].equals("reading")) {
				households.add(t[1]);
				LocalDateTime time = LocalDateTime.parse(t[3] + ":00").plusMonths(shift);
				for (int i = 5; i < t.length; i++) {
					readings.put(t[1] + " " + t[2] + " " + time, Double.parseDouble(t[i]));
					time = t[4].equals("hour") ? time.plusHours(1) : t[4].equals("day") ? time.plusDays(1) : time.plusMonths(1);
				}
			} else if (t[0].equals("tariff")) {
				tariffs.put(t[1], t);
			} else if (t[0].equals("co2")) {
				co2.put(t[1], Double.parseDouble(t[2]));
			}
		}
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public EnergyServerStub start() {
		Thread th = new Thread(this, "EnergyServerStub");
		th.setDaemon(true);
		th.start();
		return this;
	}

	public void stop() throws IOException {
		server.close();
	}

	public void run() {
		while (!server.isClosed()) {
			try (Socket sock = server.accept()) {
				String reply;
				try {
					sock.setSoTimeout(5000);
					byte[] request = sock.getInputStream().readAllBytes();	// up to the client's shutdownOutput
					reply = answer((Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.parse(new ByteArrayInputStream(request)).getElementsByTagName("service").item(0));
				} catch (Exception e) {
					reply = reply("unknown", "error", " message=\"" + e.getClass().getSimpleName() + "\"", "");
				}
				OutputStream out = sock.getOutputStream();
				out.write(reply.getBytes(StandardCharsets.UTF_8));
				out.flush();
			} catch (IOException e) {
				if (!server.isClosed())
					e.printStackTrace();
			}
		}
	}

	private String answer(Element service) {
		String name = service.getAttribute("name");
		Element date = first(service, "datelist");
		StringBuilder body = new StringBuilder();
		if (name.equals("get_ems_metering") || name.equals("get_energy_remote_usage")) {
			String dist = first(service, "guidemap").getAttribute("distinguish");
			int y = Integer.parseInt(date.getAttribute("year"));
			if (name.equals("get_ems_metering") && dist.equals("year")) {
				for (int m = 1; m <= 12; m++)
					body.append(metering(LocalDateTime.of(y, m, 1, 0, 0), LocalDateTime.of(y, m, 1, 0, 0).plusMonths(1), y, m, 0));
			} else if (name.equals("get_ems_metering") && dist.equals("month")) {
				int m = Integer.parseInt(date.getAttribute("month"));
				for (int d = 1; d <= YearMonth.of(y, m).lengthOfMonth(); d++)
					body.append(metering(LocalDateTime.of(y, m, d, 0, 0), LocalDateTime.of(y, m, d, 0, 0).plusDays(1), y, m, d));
			} else if (name.equals("get_energy_remote_usage") && dist.equals("day")) {
				int m = Integer.parseInt(date.getAttribute("month")), d = Integer.parseInt(date.getAttribute("day"));
				for (int h = 1; h <= 24; h++) {
					LocalDateTime from = LocalDateTime.of(y, m, d, 0, 0).plusHours(h - 1);
					StringBuilder a = new StringBuilder();
					for (String k : KINDS) {
						Double u = use("home", k, from, from.plusHours(1));
						if (u != null && first(service, "guidemap").getAttribute(k).equals("yes"))	// only the kinds asked for
							a.append(" ").append(k).append("_used=\"").append(fmt(u)).append("\"");
					}
					if (a.length() > 0)
						body.append("      <valuelist year=\"" + y + "\" month=\"" + m + "\" day=\"" + d + "\" hour=\"" + h + "\"" + a + " />\r\n");
				}
			} else {
				return reply(name, "error", " message=\"distinguish " + dist + "\"", "");
			}
			return reply(name, "ok", "", "   <guidemap distinguish=\"" + dist + "\">\r\n" + body + "   </guidemap>\r\n");
		}
		if (!name.equals("energy_cost_table") && !name.equals("energy_info_set"))
			return reply(name, "error", " message=\"unknown request\"", "");
		Element source = first(service, "source");
		String src = "   <source name=\"home\" id_high=\"" + source.getAttribute("id_high") + "\" id_low=\""
				+ source.getAttribute("id_low") + "\" count=\"1\" />\r\n";
		NodeList lists = service.getElementsByTagName("valuelist");
		if (name.equals("energy_cost_table")) {
			String kind = ((Element) lists.item(0)).getAttribute("name");
			String[] t = tariffs.get(kind.equals("heating") ? "energy" : kind);
			if (t == null)
				return reply(name, "error", " message=\"no tariff for " + kind + "\"", "");
			int rows = Integer.parseInt(t[4]);
			for (int i = 1; i <= rows; i++) {
				double v = Double.parseDouble(t[3]) * i;
				body.append("      <list value=\"" + fmt(v) + "\" cost=\"" + Math.round(price(t, v)) + "\" />\r\n");
			}
			return reply(name, "ok", "", src + "   <valuelist name=\"" + kind + "\" count=\"" + rows + "\">\r\n" + body + "   </valuelist>\r\n");
		}
		for (int i = 0; i < lists.getLength(); i++) {	// energy_info_set
			Element v = (Element) lists.item(i);
			kept.put(v.getAttribute("name"), new String[] {v.getAttribute("target"), v.getAttribute("alarm"), v.getAttribute("read_date")});
		}
		return reply(name, "ok", "", src);
	}

	/** One valuelist of get_ems_metering: per kind this home's use, the same-size average and rank, and for a month the price. */
	private String metering(LocalDateTime from, LocalDateTime to, int y, int m, int d) {
		StringBuilder a = new StringBuilder();
		boolean any = false;
		for (String k : KINDS) {
			Double mine = use("home", k, from, to);
			double sum = 0;
			int n = 0, rank = 1;
			for (String h : households) {
				Double u = use(h, k, from, to);
				if (u == null)
					continue;
				sum += u;
				n++;
				if (mine != null && u < mine)
					rank++;
			}
			any |= mine != null;
			a.append(" " + k + "_used=\"" + (mine == null ? "1000000" : fmt(mine)) + "\" "
					+ k + "_average_used_samesize=\"" + (n == 0 ? "null" : fmt(sum / n)) + "\" "
					+ k + "_ranking_samesize=\"" + (mine == null ? "null" : rank) + "\" "
					+ k + "_price=\"" + (mine == null || d > 0 || !tariffs.containsKey(k) ? "null" : Math.round(price(tariffs.get(k), mine))) + "\"");
		}
		if (!any && d > 0)	// a month without data is still listed, its values marked as missing
			return "";
		return "      <valuelist year=\"" + y + "\" month=\"" + m + "\"" + (d > 0 ? " day=\"" + d + "\"" : "")
				+ a + " count_samesize=\"" + households.size() + "\" />\r\n";
	}

	/** A household's use of a kind between two times, or null without readings at both. */
	private Double use(String who, String kind, LocalDateTime from, LocalDateTime to) {
		if (kind.equals("carbon")) {
			double c = 0;
			for (Map.Entry<String, Double> f : co2.entrySet()) {
				Double u = use(who, f.getKey(), from, to);
				if (u == null)
					return null;
				c += u * f.getValue();
			}
			return c;
		}
		Double a = readings.get(who + " " + kind + " " + from), b = readings.get(who + " " + kind + " " + to);
		return (a == null || b == null) ? null : b - a;
	}

	/** Base fee plus each bracket's part of the use at its unit price. */
	private static double price(String[] t, double use) {
		double p = Double.parseDouble(t[2]), below = 0;
		for (int i = 5; i < t.length && use > below; i++) {
			String[] b = t[i].split(":");
			double upto = b[0].equals("*") ? Double.MAX_VALUE : Double.parseDouble(b[0]);
			p += (Math.min(use, upto) - below) * Double.parseDouble(b[1]);
			below = upto;
		}
		return p;
	}

	private static String fmt(double v) {
		return BigDecimal.valueOf(Math.round(v * 1000) / 1000.0).stripTrailingZeros().toPlainString();
	}

	private static Element first(Element e, String tag) {
		return (Element) e.getElementsByTagName(tag).item(0);
	}

	private static String reply(String name, String result, String extra, String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<imap ver=\"1.0\" address=\"127.0.0.1\" sender=\"energy server\">\r\n"
				+ "  <service type=\"reply\" name=\"" + name + "\" result=\"" + result + "\"" + extra + ">\r\n"
				+ body + "  </service>\r\n</imap>\r\n";
	}

	/** Usage: EnergyServerStub [port], default 10000. */
	public static void main(String[] args) throws IOException {
		EnergyServerStub stub = new EnergyServerStub(args.length > 0 ? Integer.parseInt(args[0]) : 10000);
		System.out.println("EnergyServerStub listening on 127.0.0.1:" + stub.getPort());
		stub.run();
	}
}
