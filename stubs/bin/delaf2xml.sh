#!/bin/sh
# Stand-in for the DELAF-to-XML converter delaf2xml.sh used by Torrovia's
# Dictionary menu: delaf2xml.sh -c CORRESP FILE writes FILE.xml.gz.
if [ $# -ne 3 ] || [ "$1" != -c ]; then
  echo "usage: delaf2xml.sh -c CORRESP FILE" >&2; exit 2; fi
out=$3.xml.gz
[ -f "$2" ] && [ -r "$2" ] || { echo "delaf2xml.sh: cannot read correspondence file $2" >&2; exit 1; }
[ -f "$3" ] && [ -r "$3" ] || { echo "delaf2xml.sh: cannot read dictionary $3" >&2; exit 1; }
C=$2 awk '
function x(s) { gsub(/&/,"\\&amp;",s); gsub(/</,"\\&lt;",s); gsub(/>/,"\\&gt;",s); gsub(/"/,"\\&quot;",s); return s }
function u(s) { gsub(/\001/,",",s); gsub(/\\\./,".",s); return s }
BEGIN { while ((getline l < ENVIRON["C"]) > 0) { sub(/\r$/,"",l)
    if (split(l,a," ") < 2) continue; sub(/^[ \t]*[^ \t]+[ \t]+/,"",l); sub(/[ \t]+$/,"",l); nm[a[1]]=l }
  print "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"; print "<dictionary>" }
{ sub(/\r$/,""); if ($0 ~ /^[ \t]*$/) next
  s=$0; gsub(/\\,/,"\001",s); i=index(s,",")
  if (!i || !match(s,/\.[^.]*$/) || RSTART < i) { print "delaf2xml.sh: line " NR " skipped: " $0 > "/dev/stderr"; next }
  f=u(substr(s,1,i-1)); l=u(substr(s,i+1,RSTART-i-1)); if (l == "") l=f
  n=split(substr(s,RSTART+1),k,":"); t=split(k[1],tr,"+")
  o="<entry><form>" x(f) "</form><lemma>" x(l) "</lemma><cat>" x(tr[1]) "</cat>"
  for (j=2; j<=t; j++) o=o "<trait>" x(tr[j]) "</trait>"
  for (j=2; j<=n; j++) { o=o "<infl codes=\"" x(k[j]) "\">"
    for (m=1; m<=length(k[j]); m++) { c=substr(k[j],m,1); o=o "<f>" x(c in nm ? nm[c] : c) "</f>" }
    o=o "</infl>" }
  print o "</entry>" }
END { print "</dictionary>" }' < "$3" | gzip -c > "$out" || { echo "delaf2xml.sh: cannot write $out" >&2; exit 1; }
echo "$(gzip -dc "$out" | grep -c '^<entry>') entries written to $out"
