/*
 * Stand-in for the app's server: the calls it answers, each computed from the store.
 */
package com.zalsavia.stub;

import com.zalsavia.stub.StubServer.Entry;
import com.zalsavia.stub.StubServer.Member;
import com.zalsavia.stub.StubServer.Message;
import com.zalsavia.stub.StubServer.Payout;
import com.zalsavia.stub.StubServer.Pin;
import com.zalsavia.stub.StubServer.Product;
import com.zalsavia.stub.StubServer.Store;
import com.zalsavia.stub.StubServer.Ticket;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Answers server calls from the in-memory Store that StubServer owns: register hands each path to
 * server.route with a lambda that takes the call's parameter map and returns the reply to
 * serialise. Most lambdas build their reply through reply, ok, fail or failList, a map holding
 * status, message and data; signUp and the two catalogue calls instead build it with row and a
 * status of the string "true". The nested groups share the same Store and one another's helpers:
 * the tree is walked from parentid and placement, directs come from sponsorid, and incomes and
 * wallet history come from the ledger. Calls that change the store, such as signing up, topping
 * up, moving pins or funds and posting messages, edit its objects in place, so later calls against
 * the same server see the change.
 */
final class Routes {

    private Routes() {
    }

    static Map<String, Object> reply(boolean status, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("message", message);
        map.put("data", data);
        return map;
    }

    static Map<String, Object> ok(String message, Object data) {
        return reply(true, message, data);
    }

    static Map<String, Object> fail(String message) {
        return reply(false, message, null);
    }

    /** A refusal for calls whose screens read the data list before the status. */
    static Map<String, Object> failList(String message) {
        return reply(false, message, new ArrayList<>());
    }

    static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static void register(StubServer server) {
        Store s = server.store;
        Account.register(server, s);
        Genealogy.register(server, s);
        Income.register(server, s);
        Pins.register(server, s);
        Funds.register(server, s);
        Support.register(server, s);
    }

    /** Sign in, sign up, the dashboard and the member's own records. */
    static final class Account {
        static void register(StubServer server, Store s) {
            server.route("Registration/Login", p -> {
                Member m = s.member(p.get("username"));
                if (m == null || !m.password.equals(p.get("password"))) {
                    return fail("Invalid user id or password");
                }
                return ok("Login successful", row("trackid", m.trackid, "sponserid", m.sponsorid, "name", m.name,
                        "mobile", m.mobile, "email", m.email, "profilePic", m.profilePic, "date", m.date,
                        "updatedOndate", m.activationdate));
            });
            server.route("Registration/Register", p -> signUp(s, p));
            server.route("Registration/ForgotPassword", p -> s.member(p.get("trackid")) == null
                    ? fail("Invalid track id")
                    : ok("Your password has been sent to your registered mobile no", null));
            server.route("api/v1/ValidSponser", p -> {
                Member m = s.member(p.get("trackid"));
                return m == null ? fail("Invalid Sponsor Id") : ok("Valid Sponsor Id", m.name);
            });
            server.route("Registration/Rootid", p -> {
                for (Member m : s.members) {
                    if (m.parentid == null || m.parentid.isEmpty()) {
                        return ok("Root id", row("trackid", m.trackid, "name", m.name));
                    }
                }
                return fail("No root id");
            });
            server.route("Dashboard/DashboardDetails", p -> {
                Member m = s.member(p.get("trackid"));
                if (m == null) {
                    return failList("Invalid track id");
                }
                List<Object> tiles = new ArrayList<>();
                tiles.add(tile("Wallet Balance", money(m.wallet)));
                tiles.add(tile("Left Team", String.valueOf(Genealogy.leg(s, m, "Left").size())));
                tiles.add(tile("Right Team", String.valueOf(Genealogy.leg(s, m, "Right").size())));
                tiles.add(tile("My Directs", String.valueOf(Genealogy.directs(s, m).size())));
                double total = 0;
                for (Entry e : s.ledger) {
                    if (e.trackid.equals(m.trackid) && Income.TYPES.contains(e.type)) {
                        total += e.amount;
                    }
                }
                tiles.add(tile("Total Income", money(total)));
                int unused = 0;
                for (Pin pin : s.pins) {
                    if (m.trackid.equals(pin.owner) && pin.usedby == null) {
                        unused++;
                    }
                }
                tiles.add(tile("Unused Pins", String.valueOf(unused)));
                return ok("Dashboard", tiles);
            });
            server.route("Dashboard/News", p -> ok("News", s.news));
            server.route("RegistrationProfile/Profile", p -> {
                Member m = s.member(p.get("trackid"));
                return m == null ? fail("Invalid track id") : ok("Profile", profile(m));
            });
            server.route("RegistrationProfile/updateProfile", p -> {
                Member m = s.member(p.get("trackid"));
                if (m == null) {
                    return fail("Invalid track id");
                }
                m.name = p.get("name");
                m.email = p.get("email");
                m.mobile = p.get("mobile");
                m.city = p.get("city");
                m.state = p.get("state");
                m.area = p.get("area");
                m.pincode = p.get("pincode");
                return ok("Profile updated", null);
            });
            server.route("RegistrationProfile/ChangePassword", p -> {
                Member m = s.member(p.get("trackid"));
                if (m == null || !m.password.equals(p.get("oldpassword"))) {
                    return fail("Old password is not correct");
                }
                m.password = p.get("newpassword");
                return ok("Password changed successfully", null);
            });
            server.route("RegistrationProfile/PasscodeTransactionPassword", p -> {
                Member m = s.member(p.get("trackid"));
                if (m == null || !m.transactionPassword.equals(p.get("oldpassword"))) {
                    return fail("Old transaction password is not correct");
                }
                m.transactionPassword = p.get("NewPassword");
                return ok("Transaction password changed successfully", null);
            });
            server.route("RegistrationProfile/BankDetails", p -> {
                Member m = s.member(p.get("trackid"));
                if (m == null) {
                    return fail("Invalid track id");
                }
                Map<String, Object> bank = new LinkedHashMap<>(m.bank);
                bank.put("pan", m.pan);
                return ok("Bank details", bank);
            });
            server.route("RegistrationProfile/UpdateBankDetails", p -> {
                Member m = s.member(p.get("trackid"));
                if (m == null) {
                    return fail("Invalid track id");
                }
                m.pan = p.get("pan");
                m.bank.put("accountName", p.get("AccountName"));
                m.bank.put("bankAccountNo", p.get("AccountNo"));
                m.bank.put("bankName", p.get("BankName"));
                m.bank.put("branchName", p.get("BranchName"));
                m.bank.put("ifsc", p.get("IFSC"));
                m.bank.put("accountType", p.get("AccountType"));
                return ok("Bank details updated", null);
            });
            server.route("RegistrationProfile/KycInsert", p -> {
                Member m = s.member(p.get("trackid"));
                if (m == null) {
                    return fail("Invalid track id");
                }
                m.kyc.putAll(p);
                m.kyc.remove("trackid");
                m.pan = p.get("pan");
                return ok("Kyc uploaded successfully", null);
            });
        }

        static Object tile(String name, String value) {
            return row("name", name, "value", value, "image", "");
        }

        static Object profile(Member m) {
            return row("trackid", m.trackid, "name", m.name, "father", m.father, "mobile", m.mobile, "area", m.area,
                    "city", m.city, "pincode", m.pincode, "state", m.state, "email", m.email, "insertdate", m.date,
                    "productID", m.productID, "profilePic", m.profilePic);
        }

        /** Adds the member under the given parent, on its first free side. */
        static Object signUp(Store s, Map<String, String> p) {
            Member sponsor = s.member(p.get("sponserid"));
            Member parent = s.member(p.get("parentId"));
            if (sponsor == null) {
                return fail("Invalid Sponsor Id");
            }
            if (parent == null) {
                return fail("Invalid Parent Id");
            }
            String side = Genealogy.child(s, parent, "Left") == null ? "Left"
                    : Genealogy.child(s, parent, "Right") == null ? "Right" : null;
            if (side == null) {
                return fail("Both places under " + parent.trackid + " are taken");
            }
            int next = 0;
            for (Member m : s.members) {
                next = Math.max(next, Integer.parseInt(m.trackid.replaceAll("\\D", "")));
            }
            Member m = new Member();
            m.trackid = "ZS" + (next + 1);
            m.name = (p.get("title") + " " + p.get("firstname") + " " + p.get("middleName") + " " + p.get("lastname"))
                    .replace("null", "").replaceAll("\\s+", " ").trim();
            m.password = p.get("password");
            m.transactionPassword = p.get("password");
            m.sponsorid = sponsor.trackid;
            m.parentid = parent.trackid;
            m.placement = side;
            m.father = p.get("father");
            m.mobile = p.get("mobile");
            m.email = p.get("email");
            m.pan = p.get("pan");
            m.date = StubServer.today();
            s.members.add(m);
            return row("status", "true", "message", "Registered with id " + m.trackid);
        }
    }

    /** The binary tree: legs, directs, levels and business, all read from parent and placement. */
    static final class Genealogy {
        static Member child(Store s, Member parent, String side) {
            for (Member m : s.members) {
                if (parent.trackid.equals(m.parentid) && side.equalsIgnoreCase(m.placement)) {
                    return m;
                }
            }
            return null;
        }

        static List<Member> children(Store s, Member parent) {
            List<Member> out = new ArrayList<>();
            for (Member m : s.members) {
                if (parent.trackid.equals(m.parentid)) {
                    out.add(m);
                }
            }
            return out;
        }

        /** Every member under the given side's child, at any depth. */
        static List<Member> leg(Store s, Member root, String side) {
            List<Member> out = new ArrayList<>();
            Member top = child(s, root, side);
            if (top != null) {
                out.add(top);
                for (int i = 0; i < out.size(); i++) {
                    out.addAll(children(s, out.get(i)));
                }
            }
            return out;
        }

        static List<Member> directs(Store s, Member root) {
            List<Member> out = new ArrayList<>();
            for (Member m : s.members) {
                if (root.trackid.equals(m.sponsorid)) {
                    out.add(m);
                }
            }
            return out;
        }

        static List<Member> legs(Store s, Member root, String placement) {
            if ("Left".equalsIgnoreCase(placement) || "Right".equalsIgnoreCase(placement)) {
                return leg(s, root, placement);
            }
            List<Member> all = leg(s, root, "Left");
            all.addAll(leg(s, root, "Right"));
            return all;
        }

        static Object downlines(Store s, List<Member> members) {
            List<Object> rows = new ArrayList<>();
            for (Member m : members) {
                rows.add(row("trackid", m.trackid, "name", m.name, "sponsorid", m.sponsorid,
                        "totalBv", money(Pins.business(s, m)), "placement", m.placement, "jdate", m.date));
            }
            return ok(rows.isEmpty() ? "No members" : "Downline", rows);
        }

        static void register(StubServer server, Store s) {
            for (String side : new String[]{"Left", "Right", "All"}) {
                server.route("Genealogy/GenealogyDownline" + side, p -> {
                    Member root = s.member(p.get("trackid"));
                    return root == null ? failList("Invalid track id") : downlines(s, legs(s, root, side));
                });
            }
            server.route("Genealogy/GenealogyDownline", p -> {
                Member root = s.member(p.get("trackid"));
                return root == null ? failList("Invalid track id") : downlines(s, directs(s, root));
            });
            server.route("membertree", p -> {
                Member root = s.member(p.get("trackid"));
                if (root == null) {
                    return failList("Invalid track id");
                }
                List<Object> levels = new ArrayList<>();
                List<Member> current = new ArrayList<>();
                current.add(root);
                for (int level = 1; ; level++) {
                    List<Member> next = new ArrayList<>();
                    for (Member parent : current) {
                        next.addAll(children(s, parent));
                    }
                    if (next.isEmpty()) {
                        break;
                    }
                    List<Object> members = new ArrayList<>();
                    int active = 0;
                    for (Member m : next) {
                        active += m.productID == null ? 0 : 1;
                        Product product = Pins.product(s, m.productID);
                        members.add(row("trackid", m.trackid, "name", m.name, "parentid", m.parentid,
                                "activationdate", m.activationdate, "ProductName", product == null ? null : product.ProductName,
                                "date", m.date, "activedate", m.activationdate));
                    }
                    levels.add(row("level", String.valueOf(level), "total", String.valueOf(next.size()),
                            "active", String.valueOf(active), "nonactive", String.valueOf(next.size() - active),
                            "members", members));
                    current = next;
                }
                return ok("Member tree", levels);
            });
            server.route("Genealogy/GetBussinessReportALL", p -> {
                Member root = s.member(p.get("trackid"));
                if (root == null) {
                    return failList("Invalid track id");
                }
                List<Object> rows = new ArrayList<>();
                for (Member m : legs(s, root, p.get("placement"))) {
                    if (m.productID != null) {
                        rows.add(row("trackid", m.trackid, "name", m.name, "c_date", m.activationdate,
                                "commitmentAmount", money(Pins.business(s, m))));
                    }
                }
                return ok("Business report", rows);
            });
        }
    }

    /** Incomes of every type, read from the member's ledger lines. */
    static final class Income {
        static final List<String> TYPES = java.util.Arrays.asList("Direct", "Binary", "Growth", "SuperFast",
                "LevelAward", "LeaderShip", "TravelFund", "CarFund", "FamilyFund");

        static List<Entry> entries(Store s, String trackid, Predicate<Entry> filter) {
            List<Entry> out = new ArrayList<>();
            for (Entry e : s.ledger) {
                if (e.trackid.equalsIgnoreCase(String.valueOf(trackid)) && filter.test(e)) {
                    out.add(e);
                }
            }
            return out;
        }

        static Object history(Store s, Map<String, String> p, Predicate<Entry> filter) {
            if (s.member(p.get("trackid")) == null) {
                return failList("Invalid track id");
            }
            List<Object> rows = new ArrayList<>();
            for (Entry e : entries(s, p.get("trackid"), filter)) {
                rows.add(row("amount_type", e.type, "amount", money(e.amount), "amount_description", e.description,
                        "transaction_date", e.date));
            }
            return ok(rows.isEmpty() ? "No entries" : "Report", rows);
        }

        static Date day(String text) {
            try {
                return text == null || text.trim().isEmpty() ? null : new SimpleDateFormat("yyyy-M-d").parse(text.trim());
            } catch (ParseException e) {
                return null;
            }
        }

        static void register(StubServer server, Store s) {
            String[][] paths = {{"Network/BinaryIncome", "Binary"}, {"Network/SuperFastRewards", "SuperFast"},
                    {"Network/LevelAwards", "LevelAward"}, {"Network/LeaderShipAwards", "LeaderShip"},
                    {"Network/TravelFunds", "TravelFund"}, {"Network/CarFunds", "CarFund"},
                    {"Network/FamilyFunds", "FamilyFund"}};
            for (String[] path : paths) {
                server.route(path[0], p -> history(s, p, e -> e.type.equals(path[1])));
            }
            server.route("transactionReport", p -> history(s, p, e -> true));
            server.route("IncomeReprt", p -> {
                if (s.member(p.get("trackid")) == null) {
                    return failList("Invalid track id");
                }
                Date from = day(p.get("from"));
                Date to = day(p.get("to"));
                List<Object> rows = new ArrayList<>();
                for (Entry e : entries(s, p.get("trackid"), e -> e.type.equalsIgnoreCase(p.get("type")))) {
                    Date date = day(e.date);
                    if ((from == null || !date.before(from)) && (to == null || !date.after(to))) {
                        rows.add(row("amount", money(e.amount), "amount_description", e.description,
                                "transaction_date", e.date));
                    }
                }
                return ok(rows.isEmpty() ? "No entries" : "Income report", rows);
            });
        }
    }

    /** Pin products, pins, top-ups, transfers and pin requests. */
    static final class Pins {
        static Product product(Store s, String productId) {
            for (Product product : s.products) {
                if (product.productId.equals(productId)) {
                    return product;
                }
            }
            return null;
        }

        /** The top-up amount a member's own activation brought into the business. */
        static double business(Store s, Member m) {
            Product product = product(s, m.productID);
            return product == null ? 0 : product.amount;
        }

        /** A pin's row as of the given hop, or as issued when that is null. */
        static Object pinRow(Store s, Pin pin, Map<String, Object> hop) {
            Product product = product(s, pin.productId);
            return row("pinNumber", pin.pinNumber, "product", product == null ? pin.productId : product.ProductName,
                    "usedby", pin.usedby, "issuedTo", hop == null ? null : hop.get("issuedTo"),
                    "date", hop == null ? pin.date : hop.get("transferDate"));
        }

        static void register(StubServer server, Store s) {
            server.route("getproduct", p -> {
                List<Object> rows = new ArrayList<>();
                for (Product product : s.products) {
                    rows.add(row("productId", product.productId, "productvalue", money(product.amount),
                            "ProductName", product.ProductName));
                }
                return ok("Products", rows);
            });
            server.route("topupdetails", p -> {
                Member owner = s.member(p.get("trackid"));
                Member agent = s.member(p.get("searchid"));
                if (owner == null || agent == null) {
                    return fail("Invalid agent id");
                }
                List<Object> topups = new ArrayList<>();
                List<Object> pins = new ArrayList<>();
                for (Pin pin : s.pins) {
                    Product product = product(s, pin.productId);
                    if (agent.trackid.equals(pin.usedby)) {
                        topups.add(row("product_name", product.ProductName, "trackid", agent.trackid,
                                "amount", money(product.amount), "pin", pin.pinNumber));
                    }
                    if (owner.trackid.equals(pin.owner) && pin.usedby == null) {
                        pins.add(row("PinNumber", pin.pinNumber, "pin", pin.pinNumber + " " + product.ProductName));
                    }
                }
                Map<String, Object> reply = reply(true, "Agent found", null);
                reply.put("name", agent.name);
                reply.put("mobile", agent.mobile);
                reply.put("topup", topups);
                reply.put("pins", pins);
                return reply;
            });
            server.route("topupid", p -> {
                Member owner = s.member(p.get("trackid"));
                Member agent = s.member(p.get("activateid"));
                if (owner == null || agent == null) {
                    return fail("Invalid agent id");
                }
                if (agent.productID != null) {
                    return fail(agent.trackid + " is already active");
                }
                for (Pin pin : s.pins) {
                    if (pin.pinNumber.equals(p.get("pin")) && owner.trackid.equals(pin.owner)) {
                        if (pin.usedby != null) {
                            return fail("This pin is already used");
                        }
                        pin.usedby = agent.trackid;
                        agent.productID = pin.productId;
                        agent.activationdate = StubServer.today();
                        return ok(agent.trackid + " is activated", null);
                    }
                }
                return fail("Invalid pin");
            });
            server.route("pintransfer", p -> {
                Member from = s.member(p.get("trackid"));
                Member to = s.member(p.get("transferId"));
                int count = (int) number(String.valueOf(p.get("pins")));
                if (from == null || to == null) {
                    return fail("Invalid track id");
                }
                if (count <= 0) {
                    return fail("Please enter the no of pins");
                }
                List<Pin> free = new ArrayList<>();
                for (Pin pin : s.pins) {
                    if (from.trackid.equals(pin.owner) && pin.usedby == null && pin.productId.equals(p.get("Productid"))) {
                        free.add(pin);
                    }
                }
                if (free.size() < count) {
                    return fail("You have only " + free.size() + " pins of this product");
                }
                for (Pin pin : free.subList(0, count)) {
                    pin.owner = to.trackid;
                    pin.transfers.add(row("issuedBy", from.trackid, "issuedTo", to.trackid, "transferDate", StubServer.today()));
                }
                return ok(count + " pins transferred to " + to.trackid, null);
            });
            server.route("pinreport", p -> {
                String trackid = p.get("trackid");
                String type = p.get("type");
                List<Object> rows = new ArrayList<>();
                for (Pin pin : s.pins) {
                    if (type == null) {
                        for (Map<String, Object> hop : pin.transfers) {
                            if (trackid.equals(hop.get("issuedBy"))) {
                                rows.add(pinRow(s, pin, hop));
                            }
                        }
                    } else if (trackid.equals(pin.owner) && ("Used".equalsIgnoreCase(type) ? pin.usedby != null
                            : !"Unused".equalsIgnoreCase(type) || pin.usedby == null)) {
                        rows.add(pinRow(s, pin, pin.transfers.isEmpty() ? null : pin.transfers.get(pin.transfers.size() - 1)));
                    }
                }
                return ok(rows.isEmpty() ? "No pins" : "Pin report", rows);
            });
            server.route("PinRequest", p -> {
                if (s.member(p.get("trackid")) == null) {
                    return fail("Invalid track id");
                }
                Map<String, String> request = new LinkedHashMap<>(p);
                request.put("date", StubServer.today());
                s.pinRequests.add(request);
                return ok("Pin request sent", null);
            });
        }
    }

    /** The wallet, fund requests and transfers, and payouts. */
    static final class Funds {
        static void entry(Store s, Member m, String type, double amount, String description) {
            Entry e = new Entry();
            e.trackid = m.trackid;
            e.type = type;
            e.amount = amount;
            e.description = description;
            e.date = StubServer.today();
            s.ledger.add(e);
        }

        static void register(StubServer server, Store s) {
            server.route("AddFund/bankdetail", p -> ok("Company banks", s.companyBanks));
            server.route("addfund", p -> {
                if (s.member(p.get("trackid")) == null) {
                    return fail("Invalid track id");
                }
                if (number(String.valueOf(p.get("amount"))) <= 0) {
                    return fail("Invalid amount");
                }
                Map<String, String> request = new LinkedHashMap<>(p);
                request.put("status", "Pending");
                s.fundRequests.add(request);
                return ok("Fund request sent", null);
            });
            server.route("Network/FundTransfer", p -> {
                Member from = s.member(p.get("trackid"));
                Member to = s.member(p.get("trackidto"));
                double amount = number(String.valueOf(p.get("amount")));
                if (from == null || to == null) {
                    return fail("Invalid member id");
                }
                if (amount <= 0) {
                    return fail("Invalid amount");
                }
                if (amount > from.wallet) {
                    return fail("Insufficient wallet balance");
                }
                from.wallet -= amount;
                to.wallet += amount;
                entry(s, from, "Debit", amount, "Fund transfer to " + to.trackid);
                entry(s, to, "Credit", amount, "Fund transfer from " + from.trackid);
                return ok("Fund transferred successfully", null);
            });
            server.route("Network/History", p -> Income.history(s, p, e -> e.type.equals("Debit") || e.type.equals("Credit")));
            server.route("walletBalance", p -> {
                Member m = s.member(p.get("trackid"));
                return m == null ? fail("Invalid track id") : ok("Wallet balance", money(m.wallet));
            });
            server.route("WalletReprt", p -> {
                if (s.member(p.get("trackid")) == null) {
                    return fail("Invalid track id");
                }
                List<Object> credit = new ArrayList<>();
                List<Object> debit = new ArrayList<>();
                for (Entry e : Income.entries(s, p.get("trackid"), e -> true)) {
                    Object line = row("Amount", money(e.amount), "Type", e.type, "Description", e.description);
                    (e.type.equals("Debit") ? debit : credit).add(line);
                }
                return ok("Wallet report", row("creditReport", credit, "DebitReport", debit));
            });
            for (String[] path : new String[][]{{"Payout", "true"}, {"PendingPayout", "false"}}) {
                server.route(path[0], p -> {
                    if (s.member(p.get("trackid")) == null) {
                        return failList("Invalid track id");
                    }
                    List<Object> rows = new ArrayList<>();
                    for (Payout payout : s.payouts) {
                        if (payout.trackid.equals(p.get("trackid")) && payout.paidStatus.equals(path[1])) {
                            rows.add(row("total", money(payout.total), "tds", money(payout.tds),
                                    "maintenance", money(payout.maintenance),
                                    "amount", money(payout.total - payout.tds - payout.maintenance),
                                    "requestDate", payout.requestDate, "requestCompleteDate", payout.requestCompleteDate,
                                    "paidStatus", payout.paidStatus));
                        }
                    }
                    return ok(rows.isEmpty() ? "No payouts" : "Payouts", rows);
                });
            }
        }
    }

    /** Messages, rewards, support tickets and the product catalogue. */
    static final class Support {
        static void register(StubServer server, Store s) {
            server.route("sendMessage", p -> {
                if (s.member(p.get("trackid")) == null) {
                    return fail("Invalid track id");
                }
                if (p.get("message") == null || p.get("message").trim().isEmpty()) {
                    return fail("Please enter the message");
                }
                Message message = new Message();
                message.trackid = p.get("trackid");
                message.message = p.get("message");
                message.date = StubServer.today();
                s.messages.add(message);
                return ok("Message sent", null);
            });
            server.route("adminMessageReport", p -> messages(s, p.get("trackid"), true));
            server.route("sentMessageReport", p -> messages(s, p.get("trackid"), false));
            server.route("RewardReprt", p -> {
                List<Object> rows = new ArrayList<>();
                for (Map<String, String> reward : s.rewards) {
                    if (reward.get("trackid").equals(p.get("trackid"))) {
                        rows.add(reward);
                    }
                }
                return ok(rows.isEmpty() ? "No rewards" : "Rewards", rows);
            });
            server.route("Support/AllTickets", p -> {
                List<Object> rows = new ArrayList<>();
                for (Ticket ticket : s.tickets) {
                    if (ticket.trackid.equals(p.get("trackid"))) {
                        rows.add(row("tiketID", ticket.tiketID, "title", ticket.title, "date", ticket.date));
                    }
                }
                return ok(rows.isEmpty() ? "No tickets" : "Tickets", rows);
            });
            server.route("Support/GetticketNochat", p -> {
                Ticket ticket = ticket(s, p);
                return ticket == null ? failList("Invalid ticket no") : ok("Chat", ticket.chat);
            });
            server.route("Support/ChatReport", p -> {
                Ticket ticket = ticket(s, p);
                if (ticket == null) {
                    return fail("Invalid ticket no");
                }
                Map<String, String> line = new LinkedHashMap<>();
                line.put("message", p.get("txtMessage"));
                line.put("createddate", StubServer.today());
                line.put("type", "receive");
                ticket.chat.add(line);
                return ok("Message sent", null);
            });
            server.route("MasterController/GetMasterpagetbl_categary", p -> row("status", "true", "message", "Categories",
                    "data", s.categories));
            server.route("MasterController/Gettbl_categarytid", p -> {
                List<Object> rows = new ArrayList<>();
                for (Map<String, String> item : s.items) {
                    if (item.get("categaryId").equals(p.get("Tid"))) {
                        rows.add(item);
                    }
                }
                return row("status", "true", "message", rows.isEmpty() ? "No items" : "Items", "data", rows);
            });
        }

        static Ticket ticket(Store s, Map<String, String> p) {
            for (Ticket ticket : s.tickets) {
                if (ticket.tiketID.equals(p.get("ticketNo")) && ticket.trackid.equals(p.get("trackid"))) {
                    return ticket;
                }
            }
            return null;
        }

        static Object messages(Store s, String trackid, boolean fromAdmin) {
            List<Object> rows = new ArrayList<>();
            for (Message message : s.messages) {
                if (message.trackid.equals(trackid) && message.fromAdmin == fromAdmin) {
                    rows.add(fromAdmin ? row("title", message.title, "message", message.message, "date", message.date)
                            : row("messagebox", message.message, "requestDate", message.date));
                }
            }
            return ok(rows.isEmpty() ? "No messages" : "Messages", rows);
        }
    }
}
