#!/usr/bin/env python3
"""Stand-in for the app's API server (the PHP API that UserApi calls), which is not part of this
repository and can't be had here.

A small working replacement: it answers every path that UserApi names with the JSON shapes the
app's model classes read, keeps users, wallets, fund requests, recharges and the ledger in memory,
and computes the market data from stubs/market_data.json. OTPs are printed on this console in
place of an SMS. Python 3 standard library only.

    python3 stubs/api_server.py [--port 8080]
"""
import argparse
import html
import json
import os
import random
import secrets
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from threading import Lock
from urllib.parse import parse_qs, urlparse

MARKET_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "market_data.json")

# Plans per service and operator (the operator as the app sends it, lower-cased).
PLANS = {
    "prepaid": {
        "airtel": [(199, "Smart Pack", "28 days", "1.5GB/day"), (299, "Unlimited", "28 days", "2GB/day"), (719, "Unlimited Plus", "84 days", "1.5GB/day")],
        "jio": [(189, "Value", "28 days", "2GB total"), (299, "Popular", "28 days", "1.5GB/day"), (749, "Long Validity", "90 days", "2GB/day")],
        "vi": [(179, "Starter", "28 days", "2GB total"), (299, "Hero Unlimited", "28 days", "1.5GB/day")],
        "bsnl": [(107, "Voucher", "35 days", "3GB total"), (397, "Long Validity", "150 days", "2GB/day")],
    },
    "dth": {
        "airtel dth": [(350, "Value Sports", "1 month", ""), (1650, "HD Annual", "6 months", "")],
        "tata sky": [(299, "Hindi Basic", "1 month", ""), (499, "Family Sports", "1 month", "")],
        "dishtv": [(249, "Super Family", "1 month", ""), (399, "Titanium", "1 month", "")],
        "d2h": [(260, "Gold", "1 month", ""), (430, "Platinum", "1 month", "")],
        "sun direct": [(200, "South Value", "1 month", ""), (380, "South HD", "1 month", "")],
    },
}


def now():
    return datetime.now().strftime("%Y-%m-%d %H:%M:%S")


def to_amount(text):
    try:
        value = float(text)
    except (TypeError, ValueError):
        return None
    return value if value > 0 else None


class Store:
    """Every user and record, in memory."""

    def __init__(self):
        self.lock = Lock()
        self.users = {}       # mobile -> user
        self.next_id = 1

    def user(self, mobile):
        return self.users.get(mobile or "")

    def add_ledger(self, user, kind, amount, reason):
        user["wallet"] = round(user["wallet"] + (amount if kind == "Credit" else -amount), 2)
        user["ledger"].append({"date": now(), "type": kind, "reason": reason, "amount": amount,
                               "balance_after": user["wallet"]})


STORE = Store()


def ok(msg=None, **fields):
    body = {"ok": True}
    if msg is not None:
        body["msg"] = msg
    body.update(fields)
    return body


def refuse(msg):
    return {"ok": False, "msg": msg}


# ---- profile ---------------------------------------------------------------------------------

def register(q):
    name, mobile, pin = q("name").strip(), q("mobile").strip(), q("pin").strip()
    if not name or not mobile or not pin:
        return refuse("Name, mobile and PIN are required")
    if STORE.user(mobile):
        return refuse("Mobile already registered")
    referred_by = q("referral_code").strip()
    if referred_by and not any(u["referral_code"] == referred_by for u in STORE.users.values()):
        return refuse("Invalid referral code")
    user_id = STORE.next_id
    STORE.next_id += 1
    STORE.users[mobile] = {
        "user_id": user_id, "name": name, "pin": pin, "email": q("email").strip(), "mobile": mobile,
        "wallet": 0.0, "token": None, "otp": None, "referred_by": referred_by,
        "referral_code": "%s%d" % ("".join(c for c in name.upper() if c.isalpha())[:4], 1000 + user_id),
        "ledger": [], "fund_requests": [], "recharges": [],
    }
    return ok("Registration successful")


def login(q):
    user = STORE.user(q("mobile").strip())
    if not user or user["pin"] != q("pin"):
        return refuse("Invalid mobile number or PIN")
    user["token"] = secrets.token_hex(16)
    return ok("Login successful", data={"token": user["token"], "user_id": user["user_id"],
                                        "name": user["name"], "wallet": user["wallet"]})


def forgot_pin(q):
    user = STORE.user(q("mobile"))
    if not user:
        return refuse("Mobile not registered")
    user["otp"] = "%06d" % random.randint(0, 999999)
    print("OTP for %s: %s" % (user["mobile"], user["otp"]), flush=True)
    return ok("OTP sent to your mobile")


def change_pin(q):
    user = STORE.user(q("mobile"))
    if not user or not user["otp"] or user["otp"] != q("otp"):
        return refuse("Invalid OTP")
    if not q("new_pin").strip():
        return refuse("Enter a new PIN")
    user["pin"], user["otp"] = q("new_pin").strip(), None
    return ok("PIN changed successfully")


def get_profile(q):
    user = STORE.user(q("mobile"))
    if not user:
        return refuse("User not found")
    return ok(data={"user_id": user["user_id"], "name": user["name"], "email": user["email"],
                    "mobile": user["mobile"], "wallet": user["wallet"]})


def update_profile(q):
    user = STORE.user(q("mobile"))
    if not user:
        return refuse("User not found")
    new_mobile = q("new_mobile").strip()
    if new_mobile and new_mobile != user["mobile"]:
        if STORE.user(new_mobile):
            return refuse("Mobile already in use")
        del STORE.users[user["mobile"]]
        user["mobile"] = new_mobile
        STORE.users[new_mobile] = user
    if q("name").strip():
        user["name"] = q("name").strip()
    user["email"] = q("email").strip()
    return ok("Profile updated")


def referral_code(q):
    user = STORE.user(q("mobile"))
    if not user:
        return refuse("User not found")
    return ok(referral_code=user["referral_code"])


def logout(q):
    user = STORE.user(q("mobile"))
    if user:
        user["token"] = None
    return ok("Logged out")


# ---- wallet, recharges and their histories ---------------------------------------------------

def get_wallet(q):
    user = STORE.user(q("mobile"))
    return ok(data={"wallet": "%.2f" % user["wallet"]}) if user else refuse("User not found")


def add_fund_request(q):
    user = STORE.user(q("mobile"))
    amount, utr = to_amount(q("amount")), q("utr").strip()
    if not user:
        return refuse("User not found")
    if amount is None:
        return refuse("Enter a valid amount")
    if not utr or any(r["utr"] == utr for u in STORE.users.values() for r in u["fund_requests"]):
        return refuse("UTR missing or already used")
    # The request is approved at once: the wallet is refilled with its amount.
    user["fund_requests"].append({"id": len(user["fund_requests"]) + 1, "amount": amount, "utr": utr,
                                  "status": "Approved", "date": now()})
    STORE.add_ledger(user, "Credit", amount, "Fund request UTR " + utr)
    return ok("Fund request of %.2f approved" % amount)


def recharge(q, kind):
    user = STORE.user(q("mobile"))
    amount, operator, number = to_amount(q("amount")), q("operator").strip(), q("number").strip()
    if not user:
        return refuse("User not found")
    if amount is None or not operator or not number:
        return refuse("Operator, number and a valid amount are required")
    if amount > user["wallet"]:
        return refuse("Insufficient balance: wallet has %.2f" % user["wallet"])
    STORE.add_ledger(user, "Debit", amount, "%s recharge %s %s" % (kind, operator, number))
    user["recharges"].append({"id": len(user["recharges"]) + 1, "kind": kind, "operator": operator,
                              "number": number, "amount": amount, "status": "Success", "date": now()})
    return ok("%s recharge of %.2f for %s successful" % (kind, amount, number), status="success")


def wallet_history(q):
    user = STORE.user(q("mobile"))
    if not user:
        return refuse("User not found")
    return ok(data=[{"type": e["type"].lower(), "amount": e["amount"], "date": e["date"]} for e in user["ledger"]])


def recharge_history(q):
    user = STORE.user(q("mobile"))
    if not user:
        return refuse("User not found")
    return ok(data=[{k: r[k] for k in ("id", "operator", "number", "amount", "status", "date")}
                    for r in user["recharges"]])


def fund_request_history(q):
    user = STORE.user(q("mobile"))
    return ok(data=user["fund_requests"]) if user else refuse("User not found")


def debit_credit_history(q):
    user = STORE.user(q("mobile"))
    if not user:
        return refuse("User not found")
    return ok(data=[{"type": e["type"], "amount": "%.2f" % e["amount"], "datetime": e["date"],
                     "remark": e["reason"]} for e in user["ledger"]])


def auto_refill_history(q):
    """The wallet refills that approved fund requests made."""
    user = STORE.user(q("mobile"))
    if not user:
        return refuse("User not found")
    refills = [{"type": "Auto refill", "amount": "%.2f" % r["amount"], "date": r["date"],
                "status": r["status"], "remark": "UTR " + r["utr"]} for r in user["fund_requests"]]
    return ok(data={"transactions": refills})


def ledger_history(q):
    user = STORE.user(q("mobile"))
    if not user:
        return refuse("User not found")
    ledger = user["ledger"]
    opening = 0.0
    if ledger:
        first = ledger[0]
        opening = first["balance_after"] - (first["amount"] if first["type"] == "Credit" else -first["amount"])
    return ok(data={"opening_balance": round(opening, 2), "closing_balance": user["wallet"], "transactions": ledger})


def get_offers(q):
    plans = PLANS.get(q("service"), {}).get(q("operator"))
    if not plans:
        return refuse("No offers for this operator")
    return ok(data=[{"id": i + 1, "service": q("service"), "operator": q("operator"), "plan_name": name,
                     "amount": amount, "data": data, "validity": validity,
                     "details": "%s, %s" % (name, validity)}
                    for i, (amount, name, validity, data) in enumerate(plans)])


def dth_info(q):
    number, operator = q("number"), q("operator")
    done = [(u, r) for u in STORE.users.values() for r in u["recharges"]
            if r["kind"] == "DTH" and r["number"] == number and r["operator"] == operator]
    if not done:
        return refuse("No record of this customer")
    last_user, last = done[-1]
    return ok(customer_id=number, operator=operator, recharged_by=last_user["name"],
              last_recharge=last["amount"], last_recharge_date=last["date"],
              total_recharged=sum(r["amount"] for _, r in done), recharges=len(done))


# ---- market ----------------------------------------------------------------------------------

def load_market():
    with open(MARKET_FILE, encoding="utf-8") as f:
        return json.load(f)


def quote(symbol, prices, reference):
    ltp = prices[-1]
    change = round(ltp - reference, 2)
    return {"symbol": symbol, "ltp": ltp, "change": change,
            "percent": round(change / reference * 100, 2) if reference else 0.0}


def signals(minutes_back):
    """Signals of every contract: change against the price that many minutes back, or against
    the previous close when minutes_back is None."""
    market = load_market()
    body = {"status": "success", "market_live": False, "updated_at": market["updated_at"]}
    for key, index in market["indices"].items():
        rows = []
        for symbol, contract in index["contracts"].items():
            prices = contract["prices"]
            reference = contract["previous_close"] if minutes_back is None else prices[-1 - minutes_back]
            row = quote(symbol, prices, reference)
            row["signal"] = "BUY" if row["change"] > 0 else "SELL" if row["change"] < 0 else "HOLD"
            rows.append(row)
        body[key] = {"index": quote(index["symbol"], index["prices"], index["previous_close"]), "signals": rows}
    if minutes_back is not None:
        body["cache_minutes"] = minutes_back
    return body


def index(key):
    market = load_market()
    data = market["indices"][key]
    body = quote(data["symbol"], data["prices"], data["previous_close"])
    up = body["change"] >= 0
    body.update(status="success", trend="UP" if up else "DOWN", arrow="▲" if up else "▼",
                market_live=False, method="previous close", updated_at=market["updated_at"])
    return body


def market_news(_):
    market = load_market()
    return {"status": "success", "updated_at": market["updated_at"], "total_news": len(market["news"]),
            "news": market["news"]}


ROUTES = {
    "/api/user/profile/register.php": register,
    "/api/user/profile/login.php": login,
    "/api/user/profile/forgot_pin.php": forgot_pin,
    "/api/user/profile/change_pin.php": change_pin,
    "/api/user/profile/get_profile.php": get_profile,
    "/api/user/profile/update_profile.php": update_profile,
    "/api/user/profile/myrefferalcode.php": referral_code,
    "/api/user/profile/logout.php": logout,
    "/api/user/wallet/get_wallet.php": get_wallet,
    "/api/user/wallet/add_fund_request.php": add_fund_request,
    "/api/user/recharge/mobile.php": lambda q: recharge(q, "Mobile"),
    "/api/user/recharge/dth.php": lambda q: recharge(q, "DTH"),
    "/api/user/wallet_history.php": wallet_history,
    "/api/user/recharge_history.php": recharge_history,
    "/api/user/fund_request_history.php": fund_request_history,
    "/api/user/debit_credit_history.php": debit_credit_history,
    "/api/user/auto_refill_history.php": auto_refill_history,
    "/api/wallet_ledger_history.php": ledger_history,
    "/api/user/offers/get_offers.php": get_offers,
    "/api/user/offers/dthinfo.php": dth_info,
    "/market/api/market.php": lambda q: signals(None),
    "/market/api/cache/1min.php": lambda q: signals(1),
    "/market/api/cache/5min.php": lambda q: signals(5),
    "/market/api/cache/1to15min.php": lambda q: signals(15),
    "/market/api/nifty50.php": lambda q: index("nifty50"),
    "/market/api/banknifty.php": lambda q: index("banknifty"),
    "/market/api/market_news.php": market_news,
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        form = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        self.do_GET(parse_qs(form, keep_blank_values=True))

    def do_GET(self, form=None):
        url = urlparse(self.path)
        params = parse_qs(url.query, keep_blank_values=True)
        params.update(form or {})
        handler = ROUTES.get(url.path)
        if handler:
            with STORE.lock:
                body = handler(lambda name: params.get(name, [""])[0])
            self.send(200, "application/json", json.dumps(body))
        elif url.path == "/":
            self.send(200, "text/html", "<html><body><h1>Support</h1><p>Write to support for help with "
                                        "recharges, wallet funds and bill payments.</p></body></html>")
        elif url.path.startswith("/news/") and url.path[6:].isdigit():
            news = market_news(None)["news"]
            number = int(url.path[6:])
            if 1 <= number <= len(news):
                self.send(200, "text/html", "<html><body><h1>%s</h1><p>%s, %s</p></body></html>" % tuple(
                    html.escape(news[number - 1][k]) for k in ("title", "source", "datetime")))
            else:
                self.send(404, "text/html", "<html><body>No such article</body></html>")
        else:
            self.send(404, "application/json", json.dumps(refuse("Not found: " + html.escape(url.path))))

    def send(self, code, kind, text):
        data = text.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", kind + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8080)
    port = parser.parse_args().port
    server = ThreadingHTTPServer(("localhost", port), Handler)
    print("Stand-in API on http://localhost:%d/" % port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
