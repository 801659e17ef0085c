#!/usr/bin/env python3
"""Writes the view accessors that the retired kotlinx.android.synthetic plugin generated.

Usage: gen-synthetic.py APP_PACKAGE OUT_DIR RES_DIR SRC_DIR BUILT_DIR
For each res/layout*/NAME.xml that a source under BUILT_DIR imports as kotlinx.android.synthetic.main.NAME:
that package with Activity/Dialog/Fragment.<id> properties, and ...NAME.view with View.<id>.
A view class of SRC_DIR that is not in BUILT_DIR (left out of the build) is typed as View.
"""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

ANDROID = "{http://schemas.android.com/apk/res/android}"
VIEW_PKG = {"View", "ViewStub", "SurfaceView", "TextureView", "ViewGroup"}
pkg, out_dir, res_dir, src_dir, built_dir = sys.argv[1:6]

def left_out(cls):
    rel = cls.replace(".", "/")
    return any(os.path.exists(os.path.join(src_dir, rel + e)) and
               not os.path.exists(os.path.join(built_dir, rel + e)) for e in (".kt", ".java"))

wanted = set()
for root, _, files in os.walk(built_dir):
    for f in files:
        if f.endswith(".kt"):
            for m in re.finditer(r"kotlinx\.android\.synthetic\.main\.(\w+)", open(os.path.join(root, f), errors="replace").read()):
                wanted.add(m.group(1))

def view_type(el):
    tag = el.tag
    if tag == "view":
        tag = el.get("class", "android.view.View")
    if tag in ("include", "merge", "fragment", "requestFocus", "tag"):
        return "android.view.View"
    if "." in tag:
        return "android.view.View" if left_out(tag) else tag
    if tag in VIEW_PKG:
        return "android.view." + tag
    if tag == "WebView":
        return "android.webkit.WebView"
    return "android.widget." + tag

layouts = {}
for d in sorted(os.listdir(res_dir)) if os.path.isdir(res_dir) else []:
    if not d.startswith("layout"):
        continue
    for f in sorted(os.listdir(os.path.join(res_dir, d))):
        if not f.endswith(".xml") or f[:-4] not in wanted:
            continue
        ids = layouts.setdefault(f[:-4], {})
        for el in ET.parse(os.path.join(res_dir, d, f)).iter():
            ref = el.get(ANDROID + "id", "")
            if ref.startswith("@+id/") or ref.startswith("@id/"):
                ids.setdefault(ref.split("/", 1)[1], view_type(el))

shutil.rmtree(os.path.join(out_dir, "kotlinx"), ignore_errors=True)
receivers = [("android.app.Activity", "findViewById<%s>(R.id.%s)"),
             ("android.app.Dialog", "findViewById<%s>(R.id.%s)"),
             ("androidx.fragment.app.Fragment", "requireView().findViewById<%s>(R.id.%s)"),
             ("android.app.Fragment", "view.findViewById<%s>(R.id.%s)")]
for name, ids in layouts.items():
    for sub, recv in ((name, receivers), (name + ".view", [("android.view.View", "findViewById<%s>(R.id.%s)")])):
        d = os.path.join(out_dir, "kotlinx", "android", "synthetic", "main", *sub.split("."))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "accessors.kt"), "w") as f:
            f.write("@file:Suppress(\"DEPRECATION\", \"UNCHECKED_CAST\")\n")
            f.write("package kotlinx.android.synthetic.main.%s\n\nimport %s.R\n\n" % (sub, pkg))
            for vid, typ in ids.items():
                for r, call in recv:
                    f.write("val %s.%s: %s get() = %s\n" % (r, vid, typ, call % (typ, vid)))
