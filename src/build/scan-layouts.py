#!/usr/bin/env python3
"""Lists layout faults that leave views 0 px, on top of one another or off the screen (res/layout/*.xml):
a LinearLayout of two or more children with no orientation, a match_parent child ahead of others along a
LinearLayout's axis, and three or more children with no place in a FrameLayout, RelativeLayout or ConstraintLayout.
Usage: python3 src/build/scan-layouts.py [layout names...]"""
import glob
import os
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
PLACE = {
    'FrameLayout': lambda c: c.get(A + 'layout_gravity') or has(c, A, 'layout_margin'),
    'RelativeLayout': lambda c: any(k.startswith(A + 'layout_') and k[len(A):] not in (
        'layout_width', 'layout_height', 'layout_margin', 'layout_weight') and not k.startswith(A + 'layout_margin')
        for k in c.keys()),
    'ConstraintLayout': lambda c: has(c, APP, 'layout_constraint'),
}


def has(c, ns, prefix):
    return any(k.startswith(ns + prefix) for k in c.keys())


def kind(tag):
    tag = tag.split('.')[-1]
    for k in ('LinearLayout', 'FrameLayout', 'RelativeLayout', 'ConstraintLayout'):
        if tag.endswith(k):
            return k
    return tag


def scan(path):
    faults = []
    for parent in ET.parse(path).iter():
        children = [c for c in parent if c.tag not in ('requestFocus', 'tag')
                    and c.tag.split('.')[-1] not in ('Group', 'Guideline', 'Barrier', 'Layer')]
        shown = [c for c in children if c.get(A + 'visibility') not in ('gone',)]
        k = kind(parent.tag)
        if k == 'LinearLayout' and len(shown) >= 2:
            orientation = parent.get(A + 'orientation')
            if orientation is None:
                faults.append('LinearLayout with %d children has no orientation' % len(shown))
            axis = 'layout_height' if orientation == 'vertical' else 'layout_width'
            for c in shown[:-1]:
                if c.get(A + axis) in ('match_parent', 'fill_parent') and not c.get(A + 'layout_weight'):
                    faults.append('%s (%s) is match_parent along the axis ahead of others' % (
                        c.tag.split('.')[-1], c.get(A + 'id')))
        if k in PLACE and len(shown) >= 3:
            loose = [c for c in shown if not PLACE[k](c)]
            if len(loose) >= 3:
                faults.append('%s: %d children with no place (%s)' % (k, len(loose), ', '.join(
                    (c.get(A + 'id') or c.tag.split('.')[-1]) for c in loose)))
    return faults


names = sys.argv[1:]
files = sorted(glob.glob(os.path.join(os.path.dirname(__file__), '../main/res/layout/*.xml')))
total = 0
for f in files:
    name = os.path.basename(f)[:-4]
    if names and name not in names:
        continue
    for fault in scan(f):
        total += 1
        print('%s: %s' % (name, fault))
print('%d faults' % total)
